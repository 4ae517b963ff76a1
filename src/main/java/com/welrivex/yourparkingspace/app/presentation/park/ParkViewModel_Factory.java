/*
 * Supplies ParkViewModel instances to Dagger. It holds providers for the view model's use cases,
 * an analytics manager, a tooltip controller and the main coroutine dispatcher. get() draws one
 * value from every provider and forwards them positionally to newInstance, which calls the
 * ParkViewModel constructor. create is a static alternative to the constructor and takes the same
 * parameter list.
 */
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
import kotlinx.coroutines.CoroutineDispatcher;
import unnamed.TooltipController;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Creates a ParkViewModel from eleven providers. Building the factory resolves none of them; that
 * happens in get().
 */
@DaggerGenerated
public final class ParkViewModel_Factory implements Factory<ParkViewModel> {
  /**
   * Field order matches the parameter order of the constructor, create and newInstance. Each of
   * the eleven providers has a distinct type, so a parameter placed in the wrong slot in any of
   * these fails to compile rather than wiring in the wrong object.
   */
  private final Provider<GetParkSpacesUseCase> getParkSpacesUseCaseProvider;

  private final Provider<GetMppSpaces> getMppSpacesProvider;

  private final Provider<GetRecentUserLocation> getRecentUserLocationProvider;

  private final Provider<GetSiteIdSpaces> getSiteIdSpacesProvider;

  private final Provider<GetSpaceDetails> getSpaceDetailsProvider;

  private final Provider<GetMppSpaceDetails> getMppSpaceDetailsProvider;

  private final Provider<IsUberSupportedArea> isUberSupportedAreaProvider;

  private final Provider<GetQuoteUseCase> getQuoteProvider;

  private final Provider<AnalyticsManager> analyticsManagerProvider;

  private final Provider<TooltipController> tooltipManagerProvider;

  /**
   * The dispatcher arrives as an ordinary dependency, so a different CoroutineDispatcher can be
   * handed in through the providers or through newInstance in place of the main one.
   */
  private final Provider<CoroutineDispatcher> mainDispatcherProvider;

  public ParkViewModel_Factory(Provider<GetParkSpacesUseCase> getParkSpacesUseCaseProvider,
      Provider<GetMppSpaces> getMppSpacesProvider,
      Provider<GetRecentUserLocation> getRecentUserLocationProvider,
      Provider<GetSiteIdSpaces> getSiteIdSpacesProvider,
      Provider<GetSpaceDetails> getSpaceDetailsProvider,
      Provider<GetMppSpaceDetails> getMppSpaceDetailsProvider,
      Provider<IsUberSupportedArea> isUberSupportedAreaProvider,
      Provider<GetQuoteUseCase> getQuoteProvider,
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<TooltipController> tooltipManagerProvider,
      Provider<CoroutineDispatcher> mainDispatcherProvider) {
    this.getParkSpacesUseCaseProvider = getParkSpacesUseCaseProvider;
    this.getMppSpacesProvider = getMppSpacesProvider;
    this.getRecentUserLocationProvider = getRecentUserLocationProvider;
    this.getSiteIdSpacesProvider = getSiteIdSpacesProvider;
    this.getSpaceDetailsProvider = getSpaceDetailsProvider;
    this.getMppSpaceDetailsProvider = getMppSpaceDetailsProvider;
    this.isUberSupportedAreaProvider = isUberSupportedAreaProvider;
    this.getQuoteProvider = getQuoteProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
    this.tooltipManagerProvider = tooltipManagerProvider;
    this.mainDispatcherProvider = mainDispatcherProvider;
  }

  @Override
  public ParkViewModel get() {
    // Arguments are evaluated left to right, so the park-spaces use case is requested first and
    // the dispatcher last. An exception from any provider stops the remaining calls, and no view
    // model is created. Every call requests all eleven values again instead of reusing earlier
    // ones.
    return newInstance(getParkSpacesUseCaseProvider.get(), getMppSpacesProvider.get(), getRecentUserLocationProvider.get(), getSiteIdSpacesProvider.get(), getSpaceDetailsProvider.get(), getMppSpaceDetailsProvider.get(), isUberSupportedAreaProvider.get(), getQuoteProvider.get(), analyticsManagerProvider.get(), tooltipManagerProvider.get(), mainDispatcherProvider.get());
  }

  /**
   * Returns a new factory on each call. Two factories built from the same providers still share
   * whatever those providers hand out.
   */
  public static ParkViewModel_Factory create(Provider<GetParkSpacesUseCase> getParkSpacesUseCaseProvider,
      Provider<GetMppSpaces> getMppSpacesProvider,
      Provider<GetRecentUserLocation> getRecentUserLocationProvider,
      Provider<GetSiteIdSpaces> getSiteIdSpacesProvider,
      Provider<GetSpaceDetails> getSpaceDetailsProvider,
      Provider<GetMppSpaceDetails> getMppSpaceDetailsProvider,
      Provider<IsUberSupportedArea> isUberSupportedAreaProvider,
      Provider<GetQuoteUseCase> getQuoteProvider,
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<TooltipController> tooltipManagerProvider,
      Provider<CoroutineDispatcher> mainDispatcherProvider) {
    return new ParkViewModel_Factory(getParkSpacesUseCaseProvider, getMppSpacesProvider, getRecentUserLocationProvider, getSiteIdSpacesProvider, getSpaceDetailsProvider, getMppSpaceDetailsProvider, isUberSupportedAreaProvider, getQuoteProvider, analyticsManagerProvider, tooltipManagerProvider, mainDispatcherProvider);
  }

  /**
   * Builds the view model directly from objects that are already resolved, with no provider
   * lookups. The objects are passed in the same positional order the ParkViewModel constructor
   * expects.
   */
  public static ParkViewModel newInstance(GetParkSpacesUseCase getParkSpacesUseCase,
      GetMppSpaces getMppSpaces,
      GetRecentUserLocation getRecentUserLocation,
      GetSiteIdSpaces getSiteIdSpaces,
      GetSpaceDetails getSpaceDetails,
      GetMppSpaceDetails getMppSpaceDetails,
      IsUberSupportedArea isUberSupportedArea,
      GetQuoteUseCase getQuote,
      AnalyticsManager analyticsManager,
      TooltipController tooltipManager,
      CoroutineDispatcher mainDispatcher) {
    return new ParkViewModel(getParkSpacesUseCase, getMppSpaces, getRecentUserLocation, getSiteIdSpaces, getSpaceDetails, getMppSpaceDetails, isUberSupportedArea, getQuote, analyticsManager, tooltipManager, mainDispatcher);
  }
}
