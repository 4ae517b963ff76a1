/*
 * Stores providers for the GetSiteIdSpaces use case, the GetSpaceDetails use case and the main
 * coroutine dispatcher. When Dagger calls get(), it turns them into a LocationIdViewModel, passing
 * the three values positionally through newInstance to the view model's constructor.
 */
package com.welrivex.yourparkingspace.app.presentation.park.locationid;

import com.welrivex.yourparkingspace.app.domain.usecase.park.GetSiteIdSpaces;
import com.welrivex.yourparkingspace.domain.usecase.GetSpaceDetails;
import kotlinx.coroutines.CoroutineDispatcher;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Creates a LocationIdViewModel from its providers. They are resolved on each get() call,
 * not when the factory is built.
 */
@DaggerGenerated
public final class LocationIdViewModel_Factory implements Factory<LocationIdViewModel> {
  private final Provider<GetSiteIdSpaces> getSiteIdSpacesProvider;

  private final Provider<GetSpaceDetails> getSpaceDetailsProvider;

  private final Provider<CoroutineDispatcher> mainDispatcherProvider;

  public LocationIdViewModel_Factory(Provider<GetSiteIdSpaces> getSiteIdSpacesProvider,
      Provider<GetSpaceDetails> getSpaceDetailsProvider,
      Provider<CoroutineDispatcher> mainDispatcherProvider) {
    this.getSiteIdSpacesProvider = getSiteIdSpacesProvider;
    this.getSpaceDetailsProvider = getSpaceDetailsProvider;
    this.mainDispatcherProvider = mainDispatcherProvider;
  }

  @Override
  public LocationIdViewModel get() {
    // The site-ID spaces use case is requested first and the dispatcher last. A throwing provider
    // stops the chain before the view model exists.
    return newInstance(getSiteIdSpacesProvider.get(), getSpaceDetailsProvider.get(), mainDispatcherProvider.get());
  }

  public static LocationIdViewModel_Factory create(Provider<GetSiteIdSpaces> getSiteIdSpacesProvider,
      Provider<GetSpaceDetails> getSpaceDetailsProvider,
      Provider<CoroutineDispatcher> mainDispatcherProvider) {
    return new LocationIdViewModel_Factory(getSiteIdSpacesProvider, getSpaceDetailsProvider, mainDispatcherProvider);
  }

  /**
   * A caller that already holds the three objects can build the view model here without any
   * providers.
   */
  public static LocationIdViewModel newInstance(GetSiteIdSpaces getSiteIdSpaces,
      GetSpaceDetails getSpaceDetails,
      CoroutineDispatcher mainDispatcher) {
    return new LocationIdViewModel(getSiteIdSpaces, getSpaceDetails, mainDispatcher);
  }
}
