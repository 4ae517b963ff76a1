/*
 * Creates PaymentPreferencesViewModel instances from the GetPaymentCards and DeletePaymentCard use
 * cases and AppState. Dagger obtains this factory through create, which stores the three
 * providers. get resolves them in constructor order and hands them to the static newInstance,
 * which calls the constructor. No result is cached, so each get call returns a separate view
 * model.
 */
package com.welrivex.yourparkingspace.app.presentation.account.paymentpreferences;

import com.welrivex.yourparkingspace.app.presentation.AppState;
import com.welrivex.yourparkingspace.domain.account.usecase.DeletePaymentCard;
import com.welrivex.yourparkingspace.domain.account.usecase.GetPaymentCards;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class PaymentPreferencesViewModel_Factory implements Factory<PaymentPreferencesViewModel> {
  /**
   * Held unresolved so that no dependency is fetched until get is called.
   */
  private final Provider<GetPaymentCards> getPaymentCardsProvider;

  private final Provider<DeletePaymentCard> deletePaymentCardProvider;

  private final Provider<AppState> appStateProvider;

  public PaymentPreferencesViewModel_Factory(Provider<GetPaymentCards> getPaymentCardsProvider,
      Provider<DeletePaymentCard> deletePaymentCardProvider,
      Provider<AppState> appStateProvider) {
    this.getPaymentCardsProvider = getPaymentCardsProvider;
    this.deletePaymentCardProvider = deletePaymentCardProvider;
    this.appStateProvider = appStateProvider;
  }

  @Override
  public PaymentPreferencesViewModel get() {
    // Order is read cards, delete card, then AppState. An exception from any provider aborts
    // construction after the earlier ones have been resolved.
    return newInstance(getPaymentCardsProvider.get(), deletePaymentCardProvider.get(), appStateProvider.get());
  }

  public static PaymentPreferencesViewModel_Factory create(
      Provider<GetPaymentCards> getPaymentCardsProvider,
      Provider<DeletePaymentCard> deletePaymentCardProvider,
      Provider<AppState> appStateProvider) {
    return new PaymentPreferencesViewModel_Factory(getPaymentCardsProvider, deletePaymentCardProvider, appStateProvider);
  }

  public static PaymentPreferencesViewModel newInstance(GetPaymentCards getPaymentCards,
      DeletePaymentCard deletePaymentCard, AppState appState) {
    // Argument order must match the view model's constructor. Callers holding ready dependencies
    // can build the view model through this method without providers.
    return new PaymentPreferencesViewModel(getPaymentCards, deletePaymentCard, appState);
  }
}
