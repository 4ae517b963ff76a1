package com.welrivex.yourparkingspace.app.presentation.park.locationid;

import com.welrivex.yourparkingspace.app.domain.usecase.park.GetSiteIdSpaces;
import com.welrivex.yourparkingspace.domain.usecase.GetSpaceDetails;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Creates a LocationIdViewModel from two use case providers. They are resolved on each get() call,
 * not when the factory is built.
 */
@DaggerGenerated
public final class LocationIdViewModel_Factory implements Factory<LocationIdViewModel> {
  private final Provider<GetSiteIdSpaces> getSiteIdSpacesProvider;

  private final Provider<GetSpaceDetails> getSpaceDetailsProvider;

  public LocationIdViewModel_Factory(Provider<GetSiteIdSpaces> getSiteIdSpacesProvider,
      Provider<GetSpaceDetails> getSpaceDetailsProvider) {
    this.getSiteIdSpacesProvider = getSiteIdSpacesProvider;
    this.getSpaceDetailsProvider = getSpaceDetailsProvider;
  }

  @Override
  public LocationIdViewModel get() {
    return newInstance(getSiteIdSpacesProvider.get(), getSpaceDetailsProvider.get());
  }

  public static LocationIdViewModel_Factory create(
      Provider<GetSiteIdSpaces> getSiteIdSpacesProvider,
      Provider<GetSpaceDetails> getSpaceDetailsProvider) {
    return new LocationIdViewModel_Factory(getSiteIdSpacesProvider, getSpaceDetailsProvider);
  }

  /**
   * Arguments go straight to the constructor in its order. Callers can use this to supply
   * instances without providers.
   */
  public static LocationIdViewModel newInstance(GetSiteIdSpaces getSiteIdSpaces,
      GetSpaceDetails getSpaceDetails) {
    return new LocationIdViewModel(getSiteIdSpaces, getSpaceDetails);
  }
}
