/*
 * Builds BookingDetailsViewModel instances from seventeen dependencies: user, vehicle, space,
 * booking and tariff use cases, a receipt download, a booking update, remote config, analytics,
 * the app state, an auth token store and product lookups. The constructor stores one provider per
 * dependency. get resolves every provider and forwards the values to newInstance, which calls the
 * view model constructor in the same fixed order. create mirrors the constructor as a static entry
 * point, and newInstance can be called directly with already-resolved values.
 */
package com.welrivex.yourparkingspace.app.presentation.bookings.details;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.welrivex.yourparkingspace.app.domain.usecase.bookings.DownloadReceipt;
import com.welrivex.yourparkingspace.app.domain.usecase.bookings.GetBookingProducts;
import com.welrivex.yourparkingspace.app.domain.usecase.park.GetParkSpacesUseCase;
import com.welrivex.yourparkingspace.app.presentation.AppState;
import com.welrivex.yourparkingspace.auth.data.store.AuthTokenStore;
import com.welrivex.yourparkingspace.common.analytics.AnalyticsManager;
import com.welrivex.yourparkingspace.domain.account.usecase.GetUser;
import com.welrivex.yourparkingspace.domain.usecase.GetBookingDetails;
import com.welrivex.yourparkingspace.domain.usecase.GetMppSpaceDetails;
import com.welrivex.yourparkingspace.domain.usecase.GetSpaceAccessInfo;
import com.welrivex.yourparkingspace.domain.usecase.GetSpaceDetails;
import com.welrivex.yourparkingspace.domain.usecase.GetUserVehicles;
import com.welrivex.yourparkingspace.domain.usecase.UpdateBooking;
import com.welrivex.yourparkingspace.domain.usecase.ancillaryProducts.GetPostBookingProductQuotes;
import com.welrivex.yourparkingspace.domain.usecase.ancillaryProducts.SearchForProducts;
import com.welrivex.yourparkingspace.domain.usecase.mpp.GetMppTariff;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class BookingDetailsViewModel_Factory implements Factory<BookingDetailsViewModel> {
  /**
   * Each of the seventeen provider fields is read only in get. Their declaration order matches the
   * parameter order of the BookingDetailsViewModel constructor.
   */
  private final Provider<GetUserVehicles> getUserVehiclesProvider;

  private final Provider<GetSpaceDetails> getSpaceDetailsProvider;

  private final Provider<GetMppSpaceDetails> getMppSpaceDetailsProvider;

  private final Provider<GetSpaceAccessInfo> getSpaceAccessInfoProvider;

  private final Provider<DownloadReceipt> downloadReceiptProvider;

  private final Provider<UpdateBooking> updateBookingProvider;

  private final Provider<GetParkSpacesUseCase> getParkSpacesProvider;

  /**
   * Remote config is taken through a provider like the use cases, so the view model gets whatever
   * this binding supplies at the moment get runs.
   */
  private final Provider<FirebaseRemoteConfig> remoteConfigProvider;

  private final Provider<AnalyticsManager> analyticsManagerProvider;

  private final Provider<GetMppTariff> getMppTariffProvider;

  private final Provider<AppState> appStateProvider;

  private final Provider<GetUser> getUserProvider;

  private final Provider<AuthTokenStore> authTokenStoreProvider;

  private final Provider<SearchForProducts> searchForProductsProvider;

  private final Provider<GetBookingProducts> getBookingProductsProvider;

  /**
   * Despite the searchForProductQuotes name, this provider supplies GetPostBookingProductQuotes,
   * which is passed as the sixteenth constructor argument, right after GetBookingProducts.
   */
  private final Provider<GetPostBookingProductQuotes> searchForProductQuotesProvider;

  private final Provider<GetBookingDetails> getBookingDetailsProvider;

  /**
   * The providers are only stored, not called. A dependency that cannot be built therefore fails
   * when a view model is requested, not when this factory is created.
   */
  public BookingDetailsViewModel_Factory(Provider<GetUserVehicles> getUserVehiclesProvider,
      Provider<GetSpaceDetails> getSpaceDetailsProvider,
      Provider<GetMppSpaceDetails> getMppSpaceDetailsProvider,
      Provider<GetSpaceAccessInfo> getSpaceAccessInfoProvider,
      Provider<DownloadReceipt> downloadReceiptProvider,
      Provider<UpdateBooking> updateBookingProvider,
      Provider<GetParkSpacesUseCase> getParkSpacesProvider,
      Provider<FirebaseRemoteConfig> remoteConfigProvider,
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<GetMppTariff> getMppTariffProvider, Provider<AppState> appStateProvider,
      Provider<GetUser> getUserProvider, Provider<AuthTokenStore> authTokenStoreProvider,
      Provider<SearchForProducts> searchForProductsProvider,
      Provider<GetBookingProducts> getBookingProductsProvider,
      Provider<GetPostBookingProductQuotes> searchForProductQuotesProvider,
      Provider<GetBookingDetails> getBookingDetailsProvider) {
    this.getUserVehiclesProvider = getUserVehiclesProvider;
    this.getSpaceDetailsProvider = getSpaceDetailsProvider;
    this.getMppSpaceDetailsProvider = getMppSpaceDetailsProvider;
    this.getSpaceAccessInfoProvider = getSpaceAccessInfoProvider;
    this.downloadReceiptProvider = downloadReceiptProvider;
    this.updateBookingProvider = updateBookingProvider;
    this.getParkSpacesProvider = getParkSpacesProvider;
    this.remoteConfigProvider = remoteConfigProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
    this.getMppTariffProvider = getMppTariffProvider;
    this.appStateProvider = appStateProvider;
    this.getUserProvider = getUserProvider;
    this.authTokenStoreProvider = authTokenStoreProvider;
    this.searchForProductsProvider = searchForProductsProvider;
    this.getBookingProductsProvider = getBookingProductsProvider;
    this.searchForProductQuotesProvider = searchForProductQuotesProvider;
    this.getBookingDetailsProvider = getBookingDetailsProvider;
  }

  @Override
  public BookingDetailsViewModel get() {
    // Resolves all seventeen providers left to right before the constructor runs. If any get
    // throws, the call ends and no view model is built. Each successful call returns a new
    // BookingDetailsViewModel. The arguments run from getUserVehicles first to getBookingDetails
    // last, in the order newInstance declares.
    return newInstance(getUserVehiclesProvider.get(), getSpaceDetailsProvider.get(), getMppSpaceDetailsProvider.get(), getSpaceAccessInfoProvider.get(), downloadReceiptProvider.get(), updateBookingProvider.get(), getParkSpacesProvider.get(), remoteConfigProvider.get(), analyticsManagerProvider.get(), getMppTariffProvider.get(), appStateProvider.get(), getUserProvider.get(), authTokenStoreProvider.get(), searchForProductsProvider.get(), getBookingProductsProvider.get(), searchForProductQuotesProvider.get(), getBookingDetailsProvider.get());
  }

  /**
   * Static entry point taking the same seventeen providers in the same order as the constructor.
   * It only forwards them and resolves nothing.
   */
  public static BookingDetailsViewModel_Factory create(
      Provider<GetUserVehicles> getUserVehiclesProvider,
      Provider<GetSpaceDetails> getSpaceDetailsProvider,
      Provider<GetMppSpaceDetails> getMppSpaceDetailsProvider,
      Provider<GetSpaceAccessInfo> getSpaceAccessInfoProvider,
      Provider<DownloadReceipt> downloadReceiptProvider,
      Provider<UpdateBooking> updateBookingProvider,
      Provider<GetParkSpacesUseCase> getParkSpacesProvider,
      Provider<FirebaseRemoteConfig> remoteConfigProvider,
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<GetMppTariff> getMppTariffProvider, Provider<AppState> appStateProvider,
      Provider<GetUser> getUserProvider, Provider<AuthTokenStore> authTokenStoreProvider,
      Provider<SearchForProducts> searchForProductsProvider,
      Provider<GetBookingProducts> getBookingProductsProvider,
      Provider<GetPostBookingProductQuotes> searchForProductQuotesProvider,
      Provider<GetBookingDetails> getBookingDetailsProvider) {
    return new BookingDetailsViewModel_Factory(getUserVehiclesProvider, getSpaceDetailsProvider, getMppSpaceDetailsProvider, getSpaceAccessInfoProvider, downloadReceiptProvider, updateBookingProvider, getParkSpacesProvider, remoteConfigProvider, analyticsManagerProvider, getMppTariffProvider, appStateProvider, getUserProvider, authTokenStoreProvider, searchForProductsProvider, getBookingProductsProvider, searchForProductQuotesProvider, getBookingDetailsProvider);
  }

  /**
   * Calls the view model constructor with values that are already resolved, so no providers are
   * involved. All seventeen parameter types differ from one another, so passing two of them in
   * swapped positions fails to compile rather than silently mixing up dependencies.
   */
  public static BookingDetailsViewModel newInstance(GetUserVehicles getUserVehicles,
      GetSpaceDetails getSpaceDetails, GetMppSpaceDetails getMppSpaceDetails,
      GetSpaceAccessInfo getSpaceAccessInfo, DownloadReceipt downloadReceipt,
      UpdateBooking updateBooking, GetParkSpacesUseCase getParkSpaces,
      FirebaseRemoteConfig remoteConfig, AnalyticsManager analyticsManager,
      GetMppTariff getMppTariff, AppState appState, GetUser getUser,
      AuthTokenStore authTokenStore, SearchForProducts searchForProducts,
      GetBookingProducts getBookingProducts, GetPostBookingProductQuotes searchForProductQuotes,
      GetBookingDetails getBookingDetails) {
    // Adding, removing or reordering a BookingDetailsViewModel constructor parameter needs the
    // same change here and in get, create, the constructor and the field list. Every one of these
    // lists is positional.
    return new BookingDetailsViewModel(getUserVehicles, getSpaceDetails, getMppSpaceDetails, getSpaceAccessInfo, downloadReceipt, updateBooking, getParkSpaces, remoteConfig, analyticsManager, getMppTariff, appState, getUser, authTokenStore, searchForProducts, getBookingProducts, searchForProductQuotes, getBookingDetails);
  }
}
