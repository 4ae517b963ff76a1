/*
 * Builds ConfirmAndPayViewModel instances for Dagger from seven providers: card lookup, Google
 * Pay, space purchase, Braintree, Braintree token, analytics and current location. The constructor
 * and create only store the providers, and nothing is resolved until get(). get() pulls one value
 * from each provider and hands them to newInstance, the single place that calls the view model
 * constructor.
 */
package com.welrivex.yourparkingspace.app.presentation.common.payment.cashless.confirm;

import com.welrivex.yourparkingspace.common.analytics.AnalyticsManager;
import com.welrivex.yourparkingspace.data.location.CurrentLocationProvider;
import com.welrivex.yourparkingspace.data.payments.braintree.BraintreeProvider;
import com.welrivex.yourparkingspace.data.payments.gpay.GooglePayProvider;
import com.welrivex.yourparkingspace.domain.account.usecase.GetPaymentCards;
import com.welrivex.yourparkingspace.domain.usecase.GetBraintreeToken;
import com.welrivex.yourparkingspace.domain.usecase.PurchaseSpaces;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class ConfirmAndPayViewModel_Factory implements Factory<ConfirmAndPayViewModel> {
  private final Provider<GetPaymentCards> getPaymentCardsProvider;

  private final Provider<GooglePayProvider> googlePayProvider;

  private final Provider<PurchaseSpaces> purchaseSpacesProvider;

  private final Provider<BraintreeProvider> braintreeProvider;

  private final Provider<GetBraintreeToken> getBraintreeTokenProvider;

  private final Provider<AnalyticsManager> analyticsManagerProvider;

  private final Provider<CurrentLocationProvider> currentLocationProvider;

  /**
   * Storing providers rather than values lets this factory exist before its dependencies can be
   * built. A null provider is not checked here and would fail with a NullPointerException only
   * when get() runs.
   */
  public ConfirmAndPayViewModel_Factory(Provider<GetPaymentCards> getPaymentCardsProvider,
      Provider<GooglePayProvider> googlePayProvider,
      Provider<PurchaseSpaces> purchaseSpacesProvider,
      Provider<BraintreeProvider> braintreeProvider,
      Provider<GetBraintreeToken> getBraintreeTokenProvider,
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<CurrentLocationProvider> currentLocationProvider) {
    this.getPaymentCardsProvider = getPaymentCardsProvider;
    this.googlePayProvider = googlePayProvider;
    this.purchaseSpacesProvider = purchaseSpacesProvider;
    this.braintreeProvider = braintreeProvider;
    this.getBraintreeTokenProvider = getBraintreeTokenProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
    this.currentLocationProvider = currentLocationProvider;
  }

  @Override
  public ConfirmAndPayViewModel get() {
    // Java evaluates these arguments left to right, so the providers are asked in field order.
    // Each call asks all seven again and yields a new view model.
    return newInstance(getPaymentCardsProvider.get(), googlePayProvider.get(), purchaseSpacesProvider.get(), braintreeProvider.get(), getBraintreeTokenProvider.get(), analyticsManagerProvider.get(), currentLocationProvider.get());
  }

  public static ConfirmAndPayViewModel_Factory create(
      Provider<GetPaymentCards> getPaymentCardsProvider,
      Provider<GooglePayProvider> googlePayProvider,
      Provider<PurchaseSpaces> purchaseSpacesProvider,
      Provider<BraintreeProvider> braintreeProvider,
      Provider<GetBraintreeToken> getBraintreeTokenProvider,
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<CurrentLocationProvider> currentLocationProvider) {
    return new ConfirmAndPayViewModel_Factory(getPaymentCardsProvider, googlePayProvider, purchaseSpacesProvider, braintreeProvider, getBraintreeTokenProvider, analyticsManagerProvider, currentLocationProvider);
  }

  /**
   * Argument order must match the ConfirmAndPayViewModel constructor; because every parameter has
   * a distinct type, a reordering shows up as a compile error rather than a silent swap.
   */
  public static ConfirmAndPayViewModel newInstance(GetPaymentCards getPaymentCards,
      GooglePayProvider googlePayProvider, PurchaseSpaces purchaseSpaces,
      BraintreeProvider braintreeProvider, GetBraintreeToken getBraintreeToken,
      AnalyticsManager analyticsManager, CurrentLocationProvider currentLocationProvider) {
    return new ConfirmAndPayViewModel(getPaymentCards, googlePayProvider, purchaseSpaces, braintreeProvider, getBraintreeToken, analyticsManager, currentLocationProvider);
  }
}
