package com.welrivex.yourparkingspace.app.presentation.common.search;

import com.welrivex.yourparkingspace.app.domain.usecase.park.GetMppSpaces;
import com.welrivex.yourparkingspace.app.domain.usecase.park.GetSiteIdSpaces;
import com.welrivex.yourparkingspace.common.analytics.AnalyticsManager;
import com.welrivex.yourparkingspace.data.location.CurrentLocationProvider;
import com.welrivex.yourparkingspace.domain.usecase.GetMppSpaceDetails;
import com.welrivex.yourparkingspace.domain.usecase.GetSpaceDetails;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds SearchViewModel from six dependencies. Every get() makes a new view model and asks all
 * six providers again, so unscoped dependencies are not shared between view models.
 */
@DaggerGenerated
public final class SearchViewModel_Factory implements Factory<SearchViewModel> {
  private final Provider<GetSiteIdSpaces> getSiteIdSpacesProvider;

  private final Provider<GetMppSpaces> getMppSpacesProvider;

  private final Provider<GetSpaceDetails> getSpaceDetailsProvider;

  private final Provider<GetMppSpaceDetails> getMppSpaceDetailsProvider;

  private final Provider<AnalyticsManager> analyticsManagerProvider;

  /**
   * This field provides CurrentLocationProvider instances. It is not itself the location source.
   */
  private final Provider<CurrentLocationProvider> currentLocationProvider;

  public SearchViewModel_Factory(Provider<GetSiteIdSpaces> getSiteIdSpacesProvider,
      Provider<GetMppSpaces> getMppSpacesProvider,
      Provider<GetSpaceDetails> getSpaceDetailsProvider,
      Provider<GetMppSpaceDetails> getMppSpaceDetailsProvider,
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<CurrentLocationProvider> currentLocationProvider) {
    this.getSiteIdSpacesProvider = getSiteIdSpacesProvider;
    this.getMppSpacesProvider = getMppSpacesProvider;
    this.getSpaceDetailsProvider = getSpaceDetailsProvider;
    this.getMppSpaceDetailsProvider = getMppSpaceDetailsProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
    this.currentLocationProvider = currentLocationProvider;
  }

  @Override
  public SearchViewModel get() {
    // Providers are resolved left to right in constructor order. If one throws, construction stops
    // and the later providers are never asked.
    return newInstance(getSiteIdSpacesProvider.get(), getMppSpacesProvider.get(), getSpaceDetailsProvider.get(), getMppSpaceDetailsProvider.get(), analyticsManagerProvider.get(), currentLocationProvider.get());
  }

  public static SearchViewModel_Factory create(Provider<GetSiteIdSpaces> getSiteIdSpacesProvider,
      Provider<GetMppSpaces> getMppSpacesProvider,
      Provider<GetSpaceDetails> getSpaceDetailsProvider,
      Provider<GetMppSpaceDetails> getMppSpaceDetailsProvider,
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<CurrentLocationProvider> currentLocationProvider) {
    return new SearchViewModel_Factory(getSiteIdSpacesProvider, getMppSpacesProvider, getSpaceDetailsProvider, getMppSpaceDetailsProvider, analyticsManagerProvider, currentLocationProvider);
  }

  /**
   * Argument order mirrors SearchViewModel's constructor. All six parameter types differ, so a
   * swapped argument fails to compile rather than wiring the wrong dependency.
   */
  public static SearchViewModel newInstance(GetSiteIdSpaces getSiteIdSpaces,
      GetMppSpaces getMppSpaces, GetSpaceDetails getSpaceDetails,
      GetMppSpaceDetails getMppSpaceDetails, AnalyticsManager analyticsManager,
      CurrentLocationProvider currentLocationProvider) {
    return new SearchViewModel(getSiteIdSpaces, getMppSpaces, getSpaceDetails, getMppSpaceDetails, analyticsManager, currentLocationProvider);
  }
}
