package com.welrivex.yourparkingspace.app.presentation.park;

import com.welrivex.yourparkingspace.app.domain.usecase.park.GetMppSpaces;
import com.welrivex.yourparkingspace.app.domain.usecase.park.GetParkSpacesUseCase;
import com.welrivex.yourparkingspace.app.domain.usecase.park.GetSiteIdSpaces;
import com.welrivex.yourparkingspace.common.analytics.AnalyticsManager;
import com.welrivex.yourparkingspace.domain.account.usecase.GetQuoteUseCase;
import com.welrivex.yourparkingspace.domain.location.GetRecentUserLocation;
import com.welrivex.yourparkingspace.domain.usecase.GetMppSpaceDetails;
import com.welrivex.yourparkingspace.domain.usecase.GetSpaceDetails;
import com.welrivex.yourparkingspace.domain.usecase.ancillaryProducts.IsUberSupportedArea;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Creates a ParkViewModel from nine providers. Building the factory resolves none of them; that
 * happens in get().
 */
@DaggerGenerated
public final class ParkViewModel_Factory implements Factory<ParkViewModel> {
  private final Provider<GetParkSpacesUseCase> getParkSpacesUseCaseProvider;

  private final Provider<GetMppSpaces> getMppSpacesProvider;

  private final Provider<GetRecentUserLocation> getRecentUserLocationProvider;

  private final Provider<GetSiteIdSpaces> getSiteIdSpacesProvider;

  private final Provider<GetSpaceDetails> getSpaceDetailsProvider;

  private final Provider<GetMppSpaceDetails> getMppSpaceDetailsProvider;

  private final Provider<IsUberSupportedArea> isUberSupportedAreaProvider;

  private final Provider<GetQuoteUseCase> getQuoteProvider;

  private final Provider<AnalyticsManager> analyticsManagerProvider;

  public ParkViewModel_Factory(Provider<GetParkSpacesUseCase> getParkSpacesUseCaseProvider,
      Provider<GetMppSpaces> getMppSpacesProvider,
      Provider<GetRecentUserLocation> getRecentUserLocationProvider,
      Provider<GetSiteIdSpaces> getSiteIdSpacesProvider,
      Provider<GetSpaceDetails> getSpaceDetailsProvider,
      Provider<GetMppSpaceDetails> getMppSpaceDetailsProvider,
      Provider<IsUberSupportedArea> isUberSupportedAreaProvider,
      Provider<GetQuoteUseCase> getQuoteProvider,
      Provider<AnalyticsManager> analyticsManagerProvider) {
    this.getParkSpacesUseCaseProvider = getParkSpacesUseCaseProvider;
    this.getMppSpacesProvider = getMppSpacesProvider;
    this.getRecentUserLocationProvider = getRecentUserLocationProvider;
    this.getSiteIdSpacesProvider = getSiteIdSpacesProvider;
    this.getSpaceDetailsProvider = getSpaceDetailsProvider;
    this.getMppSpaceDetailsProvider = getMppSpaceDetailsProvider;
    this.isUberSupportedAreaProvider = isUberSupportedAreaProvider;
    this.getQuoteProvider = getQuoteProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
  }

  @Override
  public ParkViewModel get() {
    // All nine providers are queried on each call, in constructor order. Every view model gets
    // whatever each provider returns at that moment, so any sharing between view models depends on
    // the providers' scopes.
    return newInstance(getParkSpacesUseCaseProvider.get(), getMppSpacesProvider.get(), getRecentUserLocationProvider.get(), getSiteIdSpacesProvider.get(), getSpaceDetailsProvider.get(), getMppSpaceDetailsProvider.get(), isUberSupportedAreaProvider.get(), getQuoteProvider.get(), analyticsManagerProvider.get());
  }

  /**
   * Stores the providers as given without null checks. A missing provider therefore fails only
   * when get() first runs, not here.
   */
  public static ParkViewModel_Factory create(
      Provider<GetParkSpacesUseCase> getParkSpacesUseCaseProvider,
      Provider<GetMppSpaces> getMppSpacesProvider,
      Provider<GetRecentUserLocation> getRecentUserLocationProvider,
      Provider<GetSiteIdSpaces> getSiteIdSpacesProvider,
      Provider<GetSpaceDetails> getSpaceDetailsProvider,
      Provider<GetMppSpaceDetails> getMppSpaceDetailsProvider,
      Provider<IsUberSupportedArea> isUberSupportedAreaProvider,
      Provider<GetQuoteUseCase> getQuoteProvider,
      Provider<AnalyticsManager> analyticsManagerProvider) {
    return new ParkViewModel_Factory(getParkSpacesUseCaseProvider, getMppSpacesProvider, getRecentUserLocationProvider, getSiteIdSpacesProvider, getSpaceDetailsProvider, getMppSpaceDetailsProvider, isUberSupportedAreaProvider, getQuoteProvider, analyticsManagerProvider);
  }

  /**
   * Builds a view model from ready instances, bypassing providers. Parameter order must match
   * ParkViewModel's constructor; all nine types differ, so a swap fails to compile rather than
   * miswiring.
   */
  public static ParkViewModel newInstance(GetParkSpacesUseCase getParkSpacesUseCase,
      GetMppSpaces getMppSpaces, GetRecentUserLocation getRecentUserLocation,
      GetSiteIdSpaces getSiteIdSpaces, GetSpaceDetails getSpaceDetails,
      GetMppSpaceDetails getMppSpaceDetails, IsUberSupportedArea isUberSupportedArea,
      GetQuoteUseCase getQuote, AnalyticsManager analyticsManager) {
    return new ParkViewModel(getParkSpacesUseCase, getMppSpaces, getRecentUserLocation, getSiteIdSpaces, getSpaceDetails, getMppSpaceDetails, isUberSupportedArea, getQuote, analyticsManager);
  }
}
