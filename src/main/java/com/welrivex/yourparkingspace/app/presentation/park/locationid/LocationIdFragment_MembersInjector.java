/*
 * Fills three fields of a LocationIdFragment that are not set through a constructor. injectMembers
 * fetches a view-model factory, an analytics manager and a current-location provider from stored
 * providers. It passes each value to a static setter that assigns the matching field directly. The
 * static setters can also be used alone when a single value is already at hand. Its injection
 * order differs from the park fragment's, with analytics before location.
 */
package com.welrivex.yourparkingspace.app.presentation.park.locationid;

import androidx.lifecycle.ViewModelProvider;

import com.welrivex.yourparkingspace.common.analytics.AnalyticsManager;
import com.welrivex.yourparkingspace.data.location.CurrentLocationProvider;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class LocationIdFragment_MembersInjector implements MembersInjector<LocationIdFragment> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  private final Provider<AnalyticsManager> analyticsManagerProvider;

  private final Provider<CurrentLocationProvider> currentLocationProvider;

  public LocationIdFragment_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<CurrentLocationProvider> currentLocationProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
    this.currentLocationProvider = currentLocationProvider;
  }

  public static MembersInjector<LocationIdFragment> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<CurrentLocationProvider> currentLocationProvider) {
    return new LocationIdFragment_MembersInjector(viewModelFactoryProvider, analyticsManagerProvider, currentLocationProvider);
  }

  /**
   * Order here is view-model factory, analytics manager, then location provider. If a provider
   * throws, the fields after it keep their earlier values. Repeat calls fetch from every provider
   * again and overwrite all three fields.
   */
  @Override
  public void injectMembers(LocationIdFragment instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectAnalyticsManager(instance, analyticsManagerProvider.get());
    injectCurrentLocationProvider(instance, currentLocationProvider.get());
  }

  /**
   * Writes the field with no null check, so a null passed by the caller is stored as is. The
   * annotation records which field of LocationIdFragment this setter targets.
   */
  @InjectedFieldSignature("com.welrivex.yourparkingspace.app.presentation.park.locationid.LocationIdFragment.viewModelFactory")
  public static void injectViewModelFactory(LocationIdFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  @InjectedFieldSignature("com.welrivex.yourparkingspace.app.presentation.park.locationid.LocationIdFragment.analyticsManager")
  public static void injectAnalyticsManager(LocationIdFragment instance,
      AnalyticsManager analyticsManager) {
    instance.analyticsManager = analyticsManager;
  }

  @InjectedFieldSignature("com.welrivex.yourparkingspace.app.presentation.park.locationid.LocationIdFragment.currentLocationProvider")
  public static void injectCurrentLocationProvider(LocationIdFragment instance,
      CurrentLocationProvider currentLocationProvider) {
    instance.currentLocationProvider = currentLocationProvider;
  }
}
