/*
 * Supplies AddPaymentMethodViewModel from three Dagger providers: RxSchedulers, the
 * AddPaymentMethod use case and the GetCardToken use case. The constructor only stores the
 * providers. get pulls one value from each and passes them to newInstance, which calls the view
 * model constructor. Every get therefore yields a new view model, while whether its dependencies
 * are shared depends on each provider.
 */
package com.welrivex.yourparkingspace.app.presentation.common.payment.addcard;

import com.welrivex.yourparkingspace.common.rx.RxSchedulers;
import com.welrivex.yourparkingspace.domain.account.usecase.AddPaymentMethod;
import com.welrivex.yourparkingspace.domain.express.GetCardToken;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class AddPaymentMethodViewModel_Factory implements Factory<AddPaymentMethodViewModel> {
  private final Provider<RxSchedulers> schedulersProvider;

  private final Provider<AddPaymentMethod> addPaymentMethodProvider;

  private final Provider<GetCardToken> getCardTokenProvider;

  public AddPaymentMethodViewModel_Factory(Provider<RxSchedulers> schedulersProvider,
      Provider<AddPaymentMethod> addPaymentMethodProvider,
      Provider<GetCardToken> getCardTokenProvider) {
    this.schedulersProvider = schedulersProvider;
    this.addPaymentMethodProvider = addPaymentMethodProvider;
    this.getCardTokenProvider = getCardTokenProvider;
  }

  @Override
  public AddPaymentMethodViewModel get() {
    // Arguments follow the constructor's parameter order; the three types differ, so a swapped
    // argument would fail to compile rather than miswire the view model.
    return newInstance(schedulersProvider.get(), addPaymentMethodProvider.get(), getCardTokenProvider.get());
  }

  public static AddPaymentMethodViewModel_Factory create(
      Provider<RxSchedulers> schedulersProvider,
      Provider<AddPaymentMethod> addPaymentMethodProvider,
      Provider<GetCardToken> getCardTokenProvider) {
    return new AddPaymentMethodViewModel_Factory(schedulersProvider, addPaymentMethodProvider, getCardTokenProvider);
  }

  public static AddPaymentMethodViewModel newInstance(RxSchedulers schedulers,
      AddPaymentMethod addPaymentMethod, GetCardToken getCardToken) {
    return new AddPaymentMethodViewModel(schedulers, addPaymentMethod, getCardToken);
  }
}
