/*
 * Creates BookingDetailViewModel objects for Dagger from fourteen providers: mostly use cases,
 * plus RxSchedulers, FirebaseRemoteConfig, AnalyticsManager and AuthTokenStore. The constructor
 * and create only keep these providers. Each get call resolves all fourteen in declaration order
 * and passes them to newInstance, the one place the view model constructor is called. Adding or
 * removing a dependency therefore means changing the fields, the constructor, create, get and
 * newInstance together, keeping the same order in each.
 */
package com.welrivex.yourparkingspace.app.presentation.bookings.details;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.welrivex.yourparkingspace.app.domain.usecase.bookings.DownloadReceipt;
import com.welrivex.yourparkingspace.app.domain.usecase.park.GetParkSpacesUseCase;
import com.welrivex.yourparkingspace.auth.data.store.AuthTokenStore;
import com.welrivex.yourparkingspace.auth.domain.usecase.IsAuthenticated;
import com.welrivex.yourparkingspace.common.analytics.AnalyticsManager;
import com.welrivex.yourparkingspace.common.rx.RxSchedulers;
import com.welrivex.yourparkingspace.domain.account.usecase.GetUser;
import com.welrivex.yourparkingspace.domain.usecase.GetMppSpaceDetails;
import com.welrivex.yourparkingspace.domain.usecase.GetSpaceAccessInfo;
import com.welrivex.yourparkingspace.domain.usecase.GetSpaceDetails;
import com.welrivex.yourparkingspace.domain.usecase.GetUserVehicles;
import com.welrivex.yourparkingspace.domain.usecase.UpdateBooking;
import com.welrivex.yourparkingspace.domain.usecase.mpp.GetMppTariff;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class BookingDetailViewModel_Factory implements Factory<BookingDetailViewModel> {
  /**
   * Schedulers come first here, while MyVehiclesViewModel_Factory passes them last. Each factory's
   * order follows its own view model's constructor, not a shared convention.
   */
  private final Provider<RxSchedulers> schedulersProvider;

  private final Provider<GetUserVehicles> getUserVehiclesProvider;

  private final Provider<GetSpaceDetails> getSpaceDetailsProvider;

  private final Provider<GetMppSpaceDetails> getMppSpaceDetailsProvider;

  private final Provider<GetSpaceAccessInfo> getSpaceAccessInfoProvider;

  private final Provider<DownloadReceipt> downloadReceiptProvider;

  private final Provider<UpdateBooking> updateBookingProvider;

  /**
   * The parameter and field names drop the UseCase suffix of GetParkSpacesUseCase, so search by
   * type when tracing where it ends up in the view model.
   */
  private final Provider<GetParkSpacesUseCase> getParkSpacesProvider;

  /**
   * The Remote Config object is supplied through a provider like the use cases, so the view model
   * receives whichever instance the Dagger graph binds rather than one fixed here.
   */
  private final Provider<FirebaseRemoteConfig> remoteConfigProvider;

  private final Provider<AnalyticsManager> analyticsManagerProvider;

  private final Provider<GetMppTariff> getMppTariffProvider;

  private final Provider<IsAuthenticated> isAuthenticatedProvider;

  private final Provider<GetUser> getUserProvider;

  /**
   * A data-layer store passed alongside the IsAuthenticated use case; both reach the view model
   * unchanged.
   */
  private final Provider<AuthTokenStore> authTokenStoreProvider;

  /**
   * The body assigns each parameter to the field of the same name, and all fourteen parameter
   * types are distinct. When a dependency changes, each position in this list must still line up
   * with get and newInstance.
   */
  public BookingDetailViewModel_Factory(Provider<RxSchedulers> schedulersProvider,
      Provider<GetUserVehicles> getUserVehiclesProvider,
      Provider<GetSpaceDetails> getSpaceDetailsProvider,
      Provider<GetMppSpaceDetails> getMppSpaceDetailsProvider,
      Provider<GetSpaceAccessInfo> getSpaceAccessInfoProvider,
      Provider<DownloadReceipt> downloadReceiptProvider,
      Provider<UpdateBooking> updateBookingProvider,
      Provider<GetParkSpacesUseCase> getParkSpacesProvider,
      Provider<FirebaseRemoteConfig> remoteConfigProvider,
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<GetMppTariff> getMppTariffProvider, Provider<IsAuthenticated> isAuthenticatedProvider,
      Provider<GetUser> getUserProvider, Provider<AuthTokenStore> authTokenStoreProvider) {
    this.schedulersProvider = schedulersProvider;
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
    this.isAuthenticatedProvider = isAuthenticatedProvider;
    this.getUserProvider = getUserProvider;
    this.authTokenStoreProvider = authTokenStoreProvider;
  }

  @Override
  public BookingDetailViewModel get() {
    // Resolves providers left to right, from schedulers to the auth token store, and builds a new
    // view model on every call. An exception from any provider ends the call before the
    // constructor runs, and the providers after it are not asked.
    return newInstance(schedulersProvider.get(), getUserVehiclesProvider.get(), getSpaceDetailsProvider.get(), getMppSpaceDetailsProvider.get(), getSpaceAccessInfoProvider.get(), downloadReceiptProvider.get(), updateBookingProvider.get(), getParkSpacesProvider.get(), remoteConfigProvider.get(), analyticsManagerProvider.get(), getMppTariffProvider.get(), isAuthenticatedProvider.get(), getUserProvider.get(), authTokenStoreProvider.get());
  }

  public static BookingDetailViewModel_Factory create(Provider<RxSchedulers> schedulersProvider,
      Provider<GetUserVehicles> getUserVehiclesProvider,
      Provider<GetSpaceDetails> getSpaceDetailsProvider,
      Provider<GetMppSpaceDetails> getMppSpaceDetailsProvider,
      Provider<GetSpaceAccessInfo> getSpaceAccessInfoProvider,
      Provider<DownloadReceipt> downloadReceiptProvider,
      Provider<UpdateBooking> updateBookingProvider,
      Provider<GetParkSpacesUseCase> getParkSpacesProvider,
      Provider<FirebaseRemoteConfig> remoteConfigProvider,
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<GetMppTariff> getMppTariffProvider, Provider<IsAuthenticated> isAuthenticatedProvider,
      Provider<GetUser> getUserProvider, Provider<AuthTokenStore> authTokenStoreProvider) {
    // create is the static entry point for building this factory and adds nothing beyond the
    // constructor.
    return new BookingDetailViewModel_Factory(schedulersProvider, getUserVehiclesProvider, getSpaceDetailsProvider, getMppSpaceDetailsProvider, getSpaceAccessInfoProvider, downloadReceiptProvider, updateBookingProvider, getParkSpacesProvider, remoteConfigProvider, analyticsManagerProvider, getMppTariffProvider, isAuthenticatedProvider, getUserProvider, authTokenStoreProvider);
  }

  public static BookingDetailViewModel newInstance(RxSchedulers schedulers,
      GetUserVehicles getUserVehicles, GetSpaceDetails getSpaceDetails,
      GetMppSpaceDetails getMppSpaceDetails, GetSpaceAccessInfo getSpaceAccessInfo,
      DownloadReceipt downloadReceipt, UpdateBooking updateBooking,
      GetParkSpacesUseCase getParkSpaces, FirebaseRemoteConfig remoteConfig,
      AnalyticsManager analyticsManager, GetMppTariff getMppTariff,
      IsAuthenticated isAuthenticated, GetUser getUser, AuthTokenStore authTokenStore) {
    // This is a direct constructor call with no checks; each argument reaches the view model in
    // the position it is given here.
    return new BookingDetailViewModel(schedulers, getUserVehicles, getSpaceDetails, getMppSpaceDetails, getSpaceAccessInfo, downloadReceipt, updateBooking, getParkSpaces, remoteConfig, analyticsManager, getMppTariff, isAuthenticated, getUser, authTokenStore);
  }
}
