/*
 * Builds EditBookingViewModel instances for Dagger's Factory contract. The constructor and create
 * only keep the fourteen providers. get() resolves them and hands the values to newInstance, which
 * passes them on unchanged, in the same order, to the view model constructor. The providers are
 * stored exactly as given, so whether two view models share a dependency is decided by how each
 * provider is bound, not by this class. A new dependency has to be added at the same position in
 * the fields, the constructor, create, get() and newInstance.
 */
package com.welrivex.yourparkingspace.app.presentation.bookings.details.edit;

import com.welrivex.yourparkingspace.app.domain.repos.BookingRepository;
import com.welrivex.yourparkingspace.app.domain.usecase.bookings.CancelBookingProduct;
import com.welrivex.yourparkingspace.common.analytics.AnalyticsManager;
import com.welrivex.yourparkingspace.data.payments.braintree.BraintreeProvider;
import com.welrivex.yourparkingspace.data.payments.gpay.GooglePayProvider;
import com.welrivex.yourparkingspace.domain.account.usecase.GetPaymentCards;
import com.welrivex.yourparkingspace.domain.account.usecase.GetUser;
import com.welrivex.yourparkingspace.domain.account.usecase.GetVehicleInformation;
import com.welrivex.yourparkingspace.domain.config.ConfigManager;
import com.welrivex.yourparkingspace.domain.usecase.GetBraintreeToken;
import com.welrivex.yourparkingspace.domain.usecase.GetEditBookingQuote;
import com.welrivex.yourparkingspace.domain.usecase.GetUserVehicles;
import com.welrivex.yourparkingspace.domain.usecase.RefreshVehicleData;
import com.welrivex.yourparkingspace.domain.usecase.UpdateBooking;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds an EditBookingViewModel from fourteen providers. Nothing is cached here, so every get()
 * constructs a new view model with freshly resolved dependencies.
 */
@DaggerGenerated
public final class EditBookingViewModel_Factory implements Factory<EditBookingViewModel> {
  /**
   * Fields follow the same order as the constructor parameters and the newInstance arguments,
   * which keeps the five parallel lists easy to compare when one of them changes.
   */
  private final Provider<GetUserVehicles> getUserVehiclesProvider;

  private final Provider<GetVehicleInformation> getVehicleInformationProvider;

  private final Provider<GetPaymentCards> getPaymentCardsProvider;

  private final Provider<GetEditBookingQuote> getEditBookingQuoteProvider;

  private final Provider<UpdateBooking> updateBookingProvider;

  /**
   * Despite matching a type name, this field is a Provider of GooglePayProvider; get() calls it to
   * obtain the instance passed sixth to newInstance.
   */
  private final Provider<GooglePayProvider> googlePayProvider;

  private final Provider<GetBraintreeToken> getBraintreeTokenProvider;

  /**
   * Likewise a Provider of BraintreeProvider, resolved eighth in get() and passed on as the eighth
   * argument.
   */
  private final Provider<BraintreeProvider> braintreeProvider;

  private final Provider<AnalyticsManager> analyticsManagerProvider;

  private final Provider<CancelBookingProduct> cancelBookingProductProvider;

  /**
   * Resolved eleventh in get(); whether every view model receives the same repository depends on
   * how this provider is bound.
   */
  private final Provider<BookingRepository> bookingRepositoryProvider;

  private final Provider<GetUser> getUserProvider;

  private final Provider<RefreshVehicleData> refreshVehicleDataProvider;

  private final Provider<ConfigManager> configManagerProvider;

  /**
   * Stores each provider as given, with no null checks and no calls to get(), so building the
   * factory creates no dependencies and a faulty provider is only noticed on the first get().
   */
  public EditBookingViewModel_Factory(Provider<GetUserVehicles> getUserVehiclesProvider,
      Provider<GetVehicleInformation> getVehicleInformationProvider,
      Provider<GetPaymentCards> getPaymentCardsProvider,
      Provider<GetEditBookingQuote> getEditBookingQuoteProvider,
      Provider<UpdateBooking> updateBookingProvider, Provider<GooglePayProvider> googlePayProvider,
      Provider<GetBraintreeToken> getBraintreeTokenProvider,
      Provider<BraintreeProvider> braintreeProvider,
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<CancelBookingProduct> cancelBookingProductProvider,
      Provider<BookingRepository> bookingRepositoryProvider, Provider<GetUser> getUserProvider,
      Provider<RefreshVehicleData> refreshVehicleDataProvider,
      Provider<ConfigManager> configManagerProvider) {
    this.getUserVehiclesProvider = getUserVehiclesProvider;
    this.getVehicleInformationProvider = getVehicleInformationProvider;
    this.getPaymentCardsProvider = getPaymentCardsProvider;
    this.getEditBookingQuoteProvider = getEditBookingQuoteProvider;
    this.updateBookingProvider = updateBookingProvider;
    this.googlePayProvider = googlePayProvider;
    this.getBraintreeTokenProvider = getBraintreeTokenProvider;
    this.braintreeProvider = braintreeProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
    this.cancelBookingProductProvider = cancelBookingProductProvider;
    this.bookingRepositoryProvider = bookingRepositoryProvider;
    this.getUserProvider = getUserProvider;
    this.refreshVehicleDataProvider = refreshVehicleDataProvider;
    this.configManagerProvider = configManagerProvider;
  }

  @Override
  public EditBookingViewModel get() {
    // Resolves all fourteen providers left to right, in the view model's constructor order. If any
    // provider throws, no view model is built and the instances already obtained are dropped.
    return newInstance(getUserVehiclesProvider.get(), getVehicleInformationProvider.get(), getPaymentCardsProvider.get(), getEditBookingQuoteProvider.get(), updateBookingProvider.get(), googlePayProvider.get(), getBraintreeTokenProvider.get(), braintreeProvider.get(), analyticsManagerProvider.get(), cancelBookingProductProvider.get(), bookingRepositoryProvider.get(), getUserProvider.get(), refreshVehicleDataProvider.get(), configManagerProvider.get());
  }

  /**
   * Static counterpart of the constructor, taking the same fourteen providers in the same order.
   */
  public static EditBookingViewModel_Factory create(
      Provider<GetUserVehicles> getUserVehiclesProvider,
      Provider<GetVehicleInformation> getVehicleInformationProvider,
      Provider<GetPaymentCards> getPaymentCardsProvider,
      Provider<GetEditBookingQuote> getEditBookingQuoteProvider,
      Provider<UpdateBooking> updateBookingProvider, Provider<GooglePayProvider> googlePayProvider,
      Provider<GetBraintreeToken> getBraintreeTokenProvider,
      Provider<BraintreeProvider> braintreeProvider,
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<CancelBookingProduct> cancelBookingProductProvider,
      Provider<BookingRepository> bookingRepositoryProvider, Provider<GetUser> getUserProvider,
      Provider<RefreshVehicleData> refreshVehicleDataProvider,
      Provider<ConfigManager> configManagerProvider) {
    // Passes the providers straight through in the same order, so a factory from create behaves
    // exactly like one built with the constructor.
    return new EditBookingViewModel_Factory(getUserVehiclesProvider, getVehicleInformationProvider, getPaymentCardsProvider, getEditBookingQuoteProvider, updateBookingProvider, googlePayProvider, getBraintreeTokenProvider, braintreeProvider, analyticsManagerProvider, cancelBookingProductProvider, bookingRepositoryProvider, getUserProvider, refreshVehicleDataProvider, configManagerProvider);
  }

  /**
   * Builds the view model from ready instances without providers. The parameter
   * getBraintreeTokenUseCase fills the GetBraintreeToken slot, seventh of fourteen.
   */
  public static EditBookingViewModel newInstance(GetUserVehicles getUserVehicles,
      GetVehicleInformation getVehicleInformation, GetPaymentCards getPaymentCards,
      GetEditBookingQuote getEditBookingQuote, UpdateBooking updateBooking,
      GooglePayProvider googlePayProvider, GetBraintreeToken getBraintreeTokenUseCase,
      BraintreeProvider braintreeProvider, AnalyticsManager analyticsManager,
      CancelBookingProduct cancelBookingProduct, BookingRepository bookingRepository,
      GetUser getUser, RefreshVehicleData refreshVehicleData, ConfigManager configManager) {
    // Forwards each of the fourteen arguments unchanged and in the same position to the view model
    // constructor; no argument is checked, copied or wrapped on the way.
    return new EditBookingViewModel(getUserVehicles, getVehicleInformation, getPaymentCards, getEditBookingQuote, updateBooking, googlePayProvider, getBraintreeTokenUseCase, braintreeProvider, analyticsManager, cancelBookingProduct, bookingRepository, getUser, refreshVehicleData, configManager);
  }
}
