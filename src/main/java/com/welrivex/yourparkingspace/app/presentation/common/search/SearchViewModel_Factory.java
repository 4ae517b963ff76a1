/*
 * Constructs SearchViewModel for Dagger from ten providers covering space lookups, space details,
 * analytics, current location, recent searches, config and two coroutine dispatchers. The
 * constructor or the static create stores the providers unresolved. get() resolves each provider
 * once, in field order, and forwards the values to newInstance, which calls the view model
 * constructor. The two dispatchers share a type and are told apart only by their position, main
 * before io.
 */
package com.welrivex.yourparkingspace.app.presentation.common.search;

import com.welrivex.yourparkingspace.app.domain.repos.RecentSearchRepository;
import com.welrivex.yourparkingspace.app.domain.usecase.park.GetMppSpaces;
import com.welrivex.yourparkingspace.app.domain.usecase.park.GetSiteIdSpaces;
import com.welrivex.yourparkingspace.common.analytics.AnalyticsManager;
import com.welrivex.yourparkingspace.data.location.CurrentLocationProvider;
import com.welrivex.yourparkingspace.domain.config.ConfigManager;
import com.welrivex.yourparkingspace.domain.usecase.GetMppSpaceDetails;
import com.welrivex.yourparkingspace.domain.usecase.GetSpaceDetails;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import kotlinx.coroutines.CoroutineDispatcher;

import javax.inject.Provider;

/**
 * Builds SearchViewModel from ten dependencies. Every get() makes a new view model and asks all
 * ten providers again, so unscoped dependencies are not shared between view models.
 */
@DaggerGenerated
public final class SearchViewModel_Factory implements Factory<SearchViewModel> {
  private final Provider<GetSiteIdSpaces> getSiteIdSpacesProvider;

  private final Provider<GetMppSpaces> getMppSpacesProvider;

  private final Provider<GetSpaceDetails> getSpaceDetailsProvider;

  private final Provider<GetMppSpaceDetails> getMppSpaceDetailsProvider;

  private final Provider<AnalyticsManager> analyticsManagerProvider;

  /**
   * Holds a Provider of CurrentLocationProvider; get() calls get() on it to obtain the location
   * provider itself.
   */
  private final Provider<CurrentLocationProvider> currentLocationProvider;

  private final Provider<RecentSearchRepository> recentSearchRepositoryProvider;

  private final Provider<ConfigManager> configManagerProvider;

  /**
   * Main and io dispatchers are both Provider<CoroutineDispatcher>, so the compiler cannot catch a
   * swap; every argument list must keep main before io.
   */
  private final Provider<CoroutineDispatcher> mainDispatcherProvider;

  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  /**
   * Only stores the ten providers; no dependency is resolved until get() runs.
   */
  public SearchViewModel_Factory(Provider<GetSiteIdSpaces> getSiteIdSpacesProvider,
      Provider<GetMppSpaces> getMppSpacesProvider,
      Provider<GetSpaceDetails> getSpaceDetailsProvider,
      Provider<GetMppSpaceDetails> getMppSpaceDetailsProvider,
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<CurrentLocationProvider> currentLocationProvider,
      Provider<RecentSearchRepository> recentSearchRepositoryProvider,
      Provider<ConfigManager> configManagerProvider,
      Provider<CoroutineDispatcher> mainDispatcherProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    this.getSiteIdSpacesProvider = getSiteIdSpacesProvider;
    this.getMppSpacesProvider = getMppSpacesProvider;
    this.getSpaceDetailsProvider = getSpaceDetailsProvider;
    this.getMppSpaceDetailsProvider = getMppSpaceDetailsProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
    this.currentLocationProvider = currentLocationProvider;
    this.recentSearchRepositoryProvider = recentSearchRepositoryProvider;
    this.configManagerProvider = configManagerProvider;
    this.mainDispatcherProvider = mainDispatcherProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  @Override
  public SearchViewModel get() {
    // Arguments follow the constructor's order. If mainDispatcherProvider and ioDispatcherProvider
    // traded places here, the code would still compile, but the view model's mainDispatcher
    // parameter would receive the io dispatcher and the reverse. Every call yields a new
    // SearchViewModel.
    return newInstance(getSiteIdSpacesProvider.get(), getMppSpacesProvider.get(), getSpaceDetailsProvider.get(), getMppSpaceDetailsProvider.get(), analyticsManagerProvider.get(), currentLocationProvider.get(), recentSearchRepositoryProvider.get(), configManagerProvider.get(), mainDispatcherProvider.get(), ioDispatcherProvider.get());
  }

  /**
   * Static counterpart of the constructor, taking the same ten providers in the same order.
   */
  public static SearchViewModel_Factory create(Provider<GetSiteIdSpaces> getSiteIdSpacesProvider,
      Provider<GetMppSpaces> getMppSpacesProvider,
      Provider<GetSpaceDetails> getSpaceDetailsProvider,
      Provider<GetMppSpaceDetails> getMppSpaceDetailsProvider,
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<CurrentLocationProvider> currentLocationProvider,
      Provider<RecentSearchRepository> recentSearchRepositoryProvider,
      Provider<ConfigManager> configManagerProvider,
      Provider<CoroutineDispatcher> mainDispatcherProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    return new SearchViewModel_Factory(getSiteIdSpacesProvider, getMppSpacesProvider, getSpaceDetailsProvider, getMppSpaceDetailsProvider, analyticsManagerProvider, currentLocationProvider, recentSearchRepositoryProvider, configManagerProvider, mainDispatcherProvider, ioDispatcherProvider);
  }

  /**
   * Argument order mirrors SearchViewModel's constructor.
   */
  public static SearchViewModel newInstance(GetSiteIdSpaces getSiteIdSpaces,
      GetMppSpaces getMppSpaces, GetSpaceDetails getSpaceDetails,
      GetMppSpaceDetails getMppSpaceDetails, AnalyticsManager analyticsManager,
      CurrentLocationProvider currentLocationProvider,
      RecentSearchRepository recentSearchRepository, ConfigManager configManager,
      CoroutineDispatcher mainDispatcher, CoroutineDispatcher ioDispatcher) {
    // Callers that already hold all ten values can build a view model here without any providers.
    return new SearchViewModel(getSiteIdSpaces, getMppSpaces, getSpaceDetails, getMppSpaceDetails, analyticsManager, currentLocationProvider, recentSearchRepository, configManager, mainDispatcher, ioDispatcher);
  }
}
