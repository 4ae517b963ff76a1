/*
 * Creates MppCheckoutViewModel instances for Dagger from fourteen providers spanning user, tariff
 * and quote lookups, payment cards, vehicles, payments, purchase, analytics, bookings and config.
 * A component calls create once with the providers and then get whenever a view model is needed.
 * get resolves every provider and forwards the results to newInstance, whose arguments follow the
 * view model constructor. The factory keeps only the providers and holds no view model or
 * dependency between calls.
 */
package com.welrivex.yourparkingspace.app.presentation.mpp;

import com.welrivex.yourparkingspace.app.domain.repos.BookingRepository;
import com.welrivex.yourparkingspace.app.presentation.AppState;
import com.welrivex.yourparkingspace.common.analytics.AnalyticsManager;
import com.welrivex.yourparkingspace.data.payments.StripeManager;
import com.welrivex.yourparkingspace.data.payments.gpay.GooglePayProvider;
import com.welrivex.yourparkingspace.domain.account.usecase.GetPaymentCards;
import com.welrivex.yourparkingspace.domain.account.usecase.GetUser;
import com.welrivex.yourparkingspace.domain.account.usecase.GetVehicleInformation;
import com.welrivex.yourparkingspace.domain.config.ConfigManager;
import com.welrivex.yourparkingspace.domain.express.GetCardToken;
import com.welrivex.yourparkingspace.domain.usecase.GetMppQuote;
import com.welrivex.yourparkingspace.domain.usecase.GetUserVehicles;
import com.welrivex.yourparkingspace.domain.usecase.PurchaseMppSpace;
import com.welrivex.yourparkingspace.domain.usecase.mpp.GetMppTariff;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class MppCheckoutViewModel_Factory implements Factory<MppCheckoutViewModel> {
  // All fourteen provider fields are final and set only in the constructor, so the set of
  // dependencies is fixed once the factory exists; adding a view model dependency means adding a
  // field, a constructor parameter, a create parameter and a newInstance argument in matching
  // positions.
  private final Provider<AppState> appStateProvider;

  private final Provider<GetUser> getUserProvider;

  private final Provider<GetMppTariff> getMppTariffProvider;

  private final Provider<GetMppQuote> getMppQuoteProvider;

  private final Provider<GetCardToken> getCardTokenProvider;

  private final Provider<GetUserVehicles> getUserVehiclesProvider;

  private final Provider<GetVehicleInformation> getVehicleInformationProvider;

  // Unlike the other fields this one carries no Provider suffix in its name because the wrapped
  // type is itself GooglePayProvider; it is still a Provider, and get calls it like the others.
  private final Provider<GooglePayProvider> googlePayProvider;

  private final Provider<GetPaymentCards> getPaymentCardsProvider;

  private final Provider<PurchaseMppSpace> purchaseMppSpaceProvider;

  private final Provider<StripeManager> stripeManagerProvider;

  private final Provider<AnalyticsManager> analyticsManagerProvider;

  private final Provider<BookingRepository> bookingRepositoryProvider;

  private final Provider<ConfigManager> configManagerProvider;

  // Only stores the providers and calls none of them, so building the factory creates no
  // dependency; a provider that fails does so only when get is first called.
  public MppCheckoutViewModel_Factory(Provider<AppState> appStateProvider,
      Provider<GetUser> getUserProvider, Provider<GetMppTariff> getMppTariffProvider,
      Provider<GetMppQuote> getMppQuoteProvider, Provider<GetCardToken> getCardTokenProvider,
      Provider<GetUserVehicles> getUserVehiclesProvider,
      Provider<GetVehicleInformation> getVehicleInformationProvider,
      Provider<GooglePayProvider> googlePayProvider,
      Provider<GetPaymentCards> getPaymentCardsProvider,
      Provider<PurchaseMppSpace> purchaseMppSpaceProvider,
      Provider<StripeManager> stripeManagerProvider,
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<BookingRepository> bookingRepositoryProvider,
      Provider<ConfigManager> configManagerProvider) {
    this.appStateProvider = appStateProvider;
    this.getUserProvider = getUserProvider;
    this.getMppTariffProvider = getMppTariffProvider;
    this.getMppQuoteProvider = getMppQuoteProvider;
    this.getCardTokenProvider = getCardTokenProvider;
    this.getUserVehiclesProvider = getUserVehiclesProvider;
    this.getVehicleInformationProvider = getVehicleInformationProvider;
    this.googlePayProvider = googlePayProvider;
    this.getPaymentCardsProvider = getPaymentCardsProvider;
    this.purchaseMppSpaceProvider = purchaseMppSpaceProvider;
    this.stripeManagerProvider = stripeManagerProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
    this.bookingRepositoryProvider = bookingRepositoryProvider;
    this.configManagerProvider = configManagerProvider;
  }

  @Override
  public MppCheckoutViewModel get() {
    // Each call pulls all fourteen dependencies from their providers and builds a fresh view model.
    // Whether a dependency such as AppState or BookingRepository is shared across view models
    // depends on its provider, not on this factory.
    return newInstance(appStateProvider.get(), getUserProvider.get(), getMppTariffProvider.get(), getMppQuoteProvider.get(), getCardTokenProvider.get(), getUserVehiclesProvider.get(), getVehicleInformationProvider.get(), googlePayProvider.get(), getPaymentCardsProvider.get(), purchaseMppSpaceProvider.get(), stripeManagerProvider.get(), analyticsManagerProvider.get(), bookingRepositoryProvider.get(), configManagerProvider.get());
  }

  // Static entry point equivalent to the constructor; because Dagger's Factory extends Provider,
  // the returned object can be passed wherever a Provider of MppCheckoutViewModel is expected.
  public static MppCheckoutViewModel_Factory create(Provider<AppState> appStateProvider,
      Provider<GetUser> getUserProvider, Provider<GetMppTariff> getMppTariffProvider,
      Provider<GetMppQuote> getMppQuoteProvider, Provider<GetCardToken> getCardTokenProvider,
      Provider<GetUserVehicles> getUserVehiclesProvider,
      Provider<GetVehicleInformation> getVehicleInformationProvider,
      Provider<GooglePayProvider> googlePayProvider,
      Provider<GetPaymentCards> getPaymentCardsProvider,
      Provider<PurchaseMppSpace> purchaseMppSpaceProvider,
      Provider<StripeManager> stripeManagerProvider,
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<BookingRepository> bookingRepositoryProvider,
      Provider<ConfigManager> configManagerProvider) {
    return new MppCheckoutViewModel_Factory(appStateProvider, getUserProvider, getMppTariffProvider, getMppQuoteProvider, getCardTokenProvider, getUserVehiclesProvider, getVehicleInformationProvider, googlePayProvider, getPaymentCardsProvider, purchaseMppSpaceProvider, stripeManagerProvider, analyticsManagerProvider, bookingRepositoryProvider, configManagerProvider);
  }

  // Builds the view model from ready instances, bypassing the providers. All fourteen parameter
  // types differ, so a reordering of the view model constructor breaks compilation here rather
  // than passing arguments to the wrong slot.
  public static MppCheckoutViewModel newInstance(AppState appState, GetUser getUser,
      GetMppTariff getMppTariff, GetMppQuote getMppQuote, GetCardToken getCardToken,
      GetUserVehicles getUserVehicles,
      GetVehicleInformation getVehicleInformation, GooglePayProvider googlePayProvider,
      GetPaymentCards getPaymentCards, PurchaseMppSpace purchaseMppSpace,
      StripeManager stripeManager, AnalyticsManager analyticsManager,
      BookingRepository bookingRepository, ConfigManager configManager) {
    // Arguments go through in the order received, for example googlePayProvider is eighth both in
    // the parameter list and in the constructor call.
    return new MppCheckoutViewModel(appState, getUser, getMppTariff, getMppQuote, getCardToken, getUserVehicles, getVehicleInformation, googlePayProvider, getPaymentCards, purchaseMppSpace, stripeManager, analyticsManager, bookingRepository, configManager);
  }
}
