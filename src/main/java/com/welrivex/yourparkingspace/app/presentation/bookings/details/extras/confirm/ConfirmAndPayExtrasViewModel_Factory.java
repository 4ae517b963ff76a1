/*
 * Builds ConfirmAndPayExtrasViewModel from seven providers, one per constructor argument. The
 * constructor and the static create only store the providers; nothing is fetched until get(),
 * which pulls one value from each and passes them to newInstance. newInstance is the only place
 * here that calls the view model's constructor, so code holding ready-made dependencies can use it
 * and skip the providers.
 */
package com.welrivex.yourparkingspace.app.presentation.bookings.details.extras.confirm;

import com.welrivex.yourparkingspace.data.payments.StripeManager;
import com.welrivex.yourparkingspace.data.payments.braintree.BraintreeProvider;
import com.welrivex.yourparkingspace.data.payments.gpay.GooglePayProvider;
import com.welrivex.yourparkingspace.domain.account.usecase.GetPaymentCards;
import com.welrivex.yourparkingspace.domain.config.ConfigManager;
import com.welrivex.yourparkingspace.domain.usecase.GetBraintreeToken;
import com.welrivex.yourparkingspace.domain.usecase.PurchaseBookingExtras;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class ConfirmAndPayExtrasViewModel_Factory implements Factory<ConfirmAndPayExtrasViewModel> {
  /**
   * The seven provider fields are final and set once in the constructor; their order matches the
   * argument order of newInstance.
   */
  private final Provider<GetPaymentCards> getPaymentCardsProvider;

  private final Provider<GooglePayProvider> googlePayProvider;

  private final Provider<BraintreeProvider> braintreeProvider;

  private final Provider<GetBraintreeToken> getBraintreeTokenProvider;

  private final Provider<StripeManager> stripeManagerProvider;

  private final Provider<PurchaseBookingExtras> purchaseBookingExtrasProvider;

  private final Provider<ConfigManager> configManagerProvider;

  public ConfirmAndPayExtrasViewModel_Factory(
      Provider<GetPaymentCards> getPaymentCardsProvider,
      Provider<GooglePayProvider> googlePayProvider,
      Provider<BraintreeProvider> braintreeProvider,
      Provider<GetBraintreeToken> getBraintreeTokenProvider,
      Provider<StripeManager> stripeManagerProvider,
      Provider<PurchaseBookingExtras> purchaseBookingExtrasProvider,
      Provider<ConfigManager> configManagerProvider) {
    this.getPaymentCardsProvider = getPaymentCardsProvider;
    this.googlePayProvider = googlePayProvider;
    this.braintreeProvider = braintreeProvider;
    this.getBraintreeTokenProvider = getBraintreeTokenProvider;
    this.stripeManagerProvider = stripeManagerProvider;
    this.purchaseBookingExtrasProvider = purchaseBookingExtrasProvider;
    this.configManagerProvider = configManagerProvider;
  }

  @Override
  public ConfirmAndPayExtrasViewModel get() {
    // Java evaluates these arguments left to right, so the providers are called in that order. A
    // provider that builds a new object or throws does so during this call, before the view model
    // exists.
    return newInstance(getPaymentCardsProvider.get(), googlePayProvider.get(), braintreeProvider.get(), getBraintreeTokenProvider.get(), stripeManagerProvider.get(), purchaseBookingExtrasProvider.get(), configManagerProvider.get());
  }

  /**
   * Only forwards to the constructor and adds no checks, so a null provider is kept and fails only
   * when get() calls it.
   */
  public static ConfirmAndPayExtrasViewModel_Factory create(
      Provider<GetPaymentCards> getPaymentCardsProvider,
      Provider<GooglePayProvider> googlePayProvider,
      Provider<BraintreeProvider> braintreeProvider,
      Provider<GetBraintreeToken> getBraintreeTokenProvider,
      Provider<StripeManager> stripeManagerProvider,
      Provider<PurchaseBookingExtras> purchaseBookingExtrasProvider,
      Provider<ConfigManager> configManagerProvider) {
    return new ConfirmAndPayExtrasViewModel_Factory(getPaymentCardsProvider, googlePayProvider, braintreeProvider, getBraintreeTokenProvider, stripeManagerProvider, purchaseBookingExtrasProvider, configManagerProvider);
  }

  /**
   * Takes dependencies that are already resolved, so no provider is touched. get() relies on it,
   * and it can also be called directly with hand-built arguments.
   */
  public static ConfirmAndPayExtrasViewModel newInstance(GetPaymentCards getPaymentCards,
      GooglePayProvider googlePayProvider, BraintreeProvider braintreeProvider,
      GetBraintreeToken getBraintreeToken, StripeManager stripeManager,
      PurchaseBookingExtras purchaseBookingExtras, ConfigManager configManager) {
    return new ConfirmAndPayExtrasViewModel(getPaymentCards, googlePayProvider, braintreeProvider, getBraintreeToken, stripeManager, purchaseBookingExtras, configManager);
  }
}
