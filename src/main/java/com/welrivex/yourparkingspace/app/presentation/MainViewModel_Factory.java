/*
 * Builds MainViewModel instances from eighteen collaborators, running from a GetClientToken
 * through to a CoroutineDispatcher. The constructor stores one provider for each collaborator.
 * get() resolves them all and passes the results to newInstance, which calls MainViewModel's
 * constructor. create is a static route to the same constructor, and newInstance can be called
 * directly by a caller that already holds every dependency. The only state is the final provider
 * fields, so one factory can serve any number of get() calls.
 */
package com.welrivex.yourparkingspace.app.presentation;

import com.welrivex.yourparkingspace.app.domain.repos.BookingRepository;
import com.welrivex.yourparkingspace.app.domain.repos.RecentSearchRepository;
import com.welrivex.yourparkingspace.app.domain.usecase.bookings.GetMppBooking;
import com.welrivex.yourparkingspace.app.domain.usecase.park.GetSiteIdSpaces;
import com.welrivex.yourparkingspace.app.presentation.notifications.BookingExpiryNotificationScheduler;
import com.welrivex.yourparkingspace.auth.domain.usecase.GetClientToken;
import com.welrivex.yourparkingspace.common.analytics.AnalyticsManager;
import com.welrivex.yourparkingspace.data.database.dao.UserBookingDao;
import com.welrivex.yourparkingspace.domain.account.usecase.AddReferralCode;
import com.welrivex.yourparkingspace.domain.account.usecase.GetUser;
import com.welrivex.yourparkingspace.domain.config.ConfigManager;
import com.welrivex.yourparkingspace.domain.usecase.GetBookingDetails;
import com.welrivex.yourparkingspace.domain.usecase.GetSpaceDetails;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

import unnamed.ApiRequestListener;
import unnamed.EnabledToggle;
import unnamed.TooltipController;

@DaggerGenerated
public final class MainViewModel_Factory implements Factory<MainViewModel> {
  /**
   * Each field holds an unresolved provider, so a dependency is obtained only when a view model is
   * built. The provider alone decides whether that value is shared or newly made. The fields
   * follow the same order as the constructor parameters, the get() call and the newInstance
   * arguments.
   */
  private final Provider<GetClientToken> getClientTokenProvider;

  private final Provider<AppState> appStateProvider;

  private final Provider<GetUser> getUserProvider;

  private final Provider<GetSpaceDetails> getSpaceDetailsProvider;

  private final Provider<GetSiteIdSpaces> getSiteIdSpacesProvider;

  private final Provider<AnalyticsManager> analyticsManagerProvider;

  private final Provider<BookingRepository> bookingRepositoryProvider;

  private final Provider<AddReferralCode> addReferralCodeProvider;

  private final Provider<GetBookingDetails> getBookingDetailsProvider;

  private final Provider<GetMppBooking> getMppBookingProvider;

  private final Provider<UserBookingDao> userBookingDaoProvider;

  private final Provider<BookingExpiryNotificationScheduler> bookingExpiryNotificationSchedulerProvider;

  private final Provider<RecentSearchRepository> recentSearchRepositoryProvider;

  private final Provider<ApiRequestListener> apiRequestListenerProvider;

  /**
   * The field named tooltipManagerProvider yields a TooltipController, and
   * debugSettingsStoreProvider below yields an EnabledToggle. Values are matched to
   * MainViewModel's constructor by position and type, so these names play no part in the wiring.
   */
  private final Provider<TooltipController> tooltipManagerProvider;

  private final Provider<EnabledToggle> debugSettingsStoreProvider;

  private final Provider<ConfigManager> configManagerProvider;

  /**
   * The dispatcher handed to MainViewModel is whatever CoroutineDispatcher this provider supplies;
   * nothing here inspects or replaces it.
   */
  private final Provider<CoroutineDispatcher> mainDispatcherProvider;

  /**
   * The constructor only stores references and calls no provider, so building the factory creates
   * no dependencies, and a provider that would fail fails only later inside get(). Null providers
   * are not rejected here and would cause a NullPointerException on the first get().
   */
  public MainViewModel_Factory(Provider<GetClientToken> getClientTokenProvider,
      Provider<AppState> appStateProvider, Provider<GetUser> getUserProvider,
      Provider<GetSpaceDetails> getSpaceDetailsProvider,
      Provider<GetSiteIdSpaces> getSiteIdSpacesProvider,
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<BookingRepository> bookingRepositoryProvider,
      Provider<AddReferralCode> addReferralCodeProvider,
      Provider<GetBookingDetails> getBookingDetailsProvider,
      Provider<GetMppBooking> getMppBookingProvider,
      Provider<UserBookingDao> userBookingDaoProvider,
      Provider<BookingExpiryNotificationScheduler> bookingExpiryNotificationSchedulerProvider,
      Provider<RecentSearchRepository> recentSearchRepositoryProvider,
      Provider<ApiRequestListener> apiRequestListenerProvider,
      Provider<TooltipController> tooltipManagerProvider,
      Provider<EnabledToggle> debugSettingsStoreProvider,
      Provider<ConfigManager> configManagerProvider,
      Provider<CoroutineDispatcher> mainDispatcherProvider) {
    this.getClientTokenProvider = getClientTokenProvider;
    this.appStateProvider = appStateProvider;
    this.getUserProvider = getUserProvider;
    this.getSpaceDetailsProvider = getSpaceDetailsProvider;
    this.getSiteIdSpacesProvider = getSiteIdSpacesProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
    this.bookingRepositoryProvider = bookingRepositoryProvider;
    this.addReferralCodeProvider = addReferralCodeProvider;
    this.getBookingDetailsProvider = getBookingDetailsProvider;
    this.getMppBookingProvider = getMppBookingProvider;
    this.userBookingDaoProvider = userBookingDaoProvider;
    this.bookingExpiryNotificationSchedulerProvider = bookingExpiryNotificationSchedulerProvider;
    this.recentSearchRepositoryProvider = recentSearchRepositoryProvider;
    this.apiRequestListenerProvider = apiRequestListenerProvider;
    this.tooltipManagerProvider = tooltipManagerProvider;
    this.debugSettingsStoreProvider = debugSettingsStoreProvider;
    this.configManagerProvider = configManagerProvider;
    this.mainDispatcherProvider = mainDispatcherProvider;
  }

  /**
   * If any provider throws, get() propagates the exception and no MainViewModel is built, although
   * the providers resolved before it have already done their work.
   */
  @Override
  public MainViewModel get() {
    // Every call resolves all eighteen providers from left to right and returns a new MainViewModel.
    // Nothing is cached, so each call repeats whatever work each provider does.
    return newInstance(getClientTokenProvider.get(), appStateProvider.get(), getUserProvider.get(), getSpaceDetailsProvider.get(), getSiteIdSpacesProvider.get(), analyticsManagerProvider.get(), bookingRepositoryProvider.get(), addReferralCodeProvider.get(), getBookingDetailsProvider.get(), getMppBookingProvider.get(), userBookingDaoProvider.get(), bookingExpiryNotificationSchedulerProvider.get(), recentSearchRepositoryProvider.get(), apiRequestListenerProvider.get(), tooltipManagerProvider.get(), debugSettingsStoreProvider.get(), configManagerProvider.get(), mainDispatcherProvider.get());
  }

  /**
   * Equivalent to calling the public constructor, with no added checks or caching. Two create
   * calls with the same providers give two independent factories that share those providers.
   */
  public static MainViewModel_Factory create(Provider<GetClientToken> getClientTokenProvider,
      Provider<AppState> appStateProvider, Provider<GetUser> getUserProvider,
      Provider<GetSpaceDetails> getSpaceDetailsProvider,
      Provider<GetSiteIdSpaces> getSiteIdSpacesProvider,
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<BookingRepository> bookingRepositoryProvider,
      Provider<AddReferralCode> addReferralCodeProvider,
      Provider<GetBookingDetails> getBookingDetailsProvider,
      Provider<GetMppBooking> getMppBookingProvider,
      Provider<UserBookingDao> userBookingDaoProvider,
      Provider<BookingExpiryNotificationScheduler> bookingExpiryNotificationSchedulerProvider,
      Provider<RecentSearchRepository> recentSearchRepositoryProvider,
      Provider<ApiRequestListener> apiRequestListenerProvider,
      Provider<TooltipController> tooltipManagerProvider,
      Provider<EnabledToggle> debugSettingsStoreProvider,
      Provider<ConfigManager> configManagerProvider,
      Provider<CoroutineDispatcher> mainDispatcherProvider) {
    return new MainViewModel_Factory(getClientTokenProvider, appStateProvider, getUserProvider, getSpaceDetailsProvider, getSiteIdSpacesProvider, analyticsManagerProvider, bookingRepositoryProvider, addReferralCodeProvider, getBookingDetailsProvider, getMppBookingProvider, userBookingDaoProvider, bookingExpiryNotificationSchedulerProvider, recentSearchRepositoryProvider, apiRequestListenerProvider, tooltipManagerProvider, debugSettingsStoreProvider, configManagerProvider, mainDispatcherProvider);
  }

  /**
   * Takes dependencies that are already resolved, so it calls no provider and checks no argument
   * for null. Every value goes straight to the MainViewModel constructor.
   */
  public static MainViewModel newInstance(GetClientToken getClientToken, AppState appState,
      GetUser getUser, GetSpaceDetails getSpaceDetails, GetSiteIdSpaces getSiteIdSpaces,
      AnalyticsManager analyticsManager, BookingRepository bookingRepository,
      AddReferralCode addReferralCode, GetBookingDetails getBookingDetails,
      GetMppBooking getMppBooking, UserBookingDao userBookingDao,
      BookingExpiryNotificationScheduler bookingExpiryNotificationScheduler,
      RecentSearchRepository recentSearchRepository,
      ApiRequestListener apiRequestListener,
      TooltipController tooltipManager,
      EnabledToggle debugSettingsStore,
      ConfigManager configManager,
      CoroutineDispatcher mainDispatcher) {
    // The arguments must follow the order of MainViewModel's constructor. All eighteen parameter
    // types differ, so a reordered constructor stops this call from compiling rather than silently
    // swapping values.
    return new MainViewModel(getClientToken, appState, getUser, getSpaceDetails, getSiteIdSpaces, analyticsManager, bookingRepository, addReferralCode, getBookingDetails, getMppBooking, userBookingDao, bookingExpiryNotificationScheduler, recentSearchRepository, apiRequestListener, tooltipManager, debugSettingsStore, configManager, mainDispatcher);
  }
}
