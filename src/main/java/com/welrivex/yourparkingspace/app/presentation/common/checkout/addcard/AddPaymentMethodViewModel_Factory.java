package com.welrivex.yourparkingspace.app.presentation.common.checkout.addcard;

import com.welrivex.yourparkingspace.domain.account.usecase.AddPaymentMethod;
import com.welrivex.yourparkingspace.domain.express.GetCardToken;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds AddPaymentMethodViewModel from its two use-case dependencies, AddPaymentMethod and
 * GetCardToken.
 */
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AddPaymentMethodViewModel_Factory implements Factory<AddPaymentMethodViewModel> {
  private final Provider<AddPaymentMethod> addPaymentMethodProvider;

  private final Provider<GetCardToken> getCardTokenProvider;

  public AddPaymentMethodViewModel_Factory(
      Provider<AddPaymentMethod> addPaymentMethodProvider,
      Provider<GetCardToken> getCardTokenProvider) {
    this.addPaymentMethodProvider = addPaymentMethodProvider;
    this.getCardTokenProvider = getCardTokenProvider;
  }

  @Override
  public AddPaymentMethodViewModel get() {
    // Both providers are queried on every call, so each get() builds a new view model.
    return newInstance(addPaymentMethodProvider.get(), getCardTokenProvider.get());
  }

  public static AddPaymentMethodViewModel_Factory create(
      Provider<AddPaymentMethod> addPaymentMethodProvider,
      Provider<GetCardToken> getCardTokenProvider) {
    return new AddPaymentMethodViewModel_Factory(addPaymentMethodProvider, getCardTokenProvider);
  }

  // Builds the view model from instances the caller already has, without going through providers.
  // The argument order follows the constructor.
  public static AddPaymentMethodViewModel newInstance(AddPaymentMethod addPaymentMethod,
      GetCardToken getCardToken) {
    return new AddPaymentMethodViewModel(addPaymentMethod, getCardToken);
  }
}
