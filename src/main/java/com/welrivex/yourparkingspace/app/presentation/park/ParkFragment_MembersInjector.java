/*
 * Fills three fields of a ParkFragment that are not set through a constructor. injectMembers
 * fetches a view-model factory, a current-location provider and an analytics manager from stored
 * providers. It hands each value to a static setter that writes straight into the matching field
 * of the fragment. The static setters can also be called one at a time with a value already in
 * hand. The fragment's fields keep whatever they held until injectMembers runs on that instance.
 */
package com.welrivex.yourparkingspace.app.presentation.park;

import androidx.lifecycle.ViewModelProvider;

import com.welrivex.yourparkingspace.common.analytics.AnalyticsManager;
import com.welrivex.yourparkingspace.data.location.CurrentLocationProvider;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class ParkFragment_MembersInjector implements MembersInjector<ParkFragment> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  private final Provider<CurrentLocationProvider> currentLocationProvider;

  private final Provider<AnalyticsManager> analyticsManagerProvider;

  public ParkFragment_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<CurrentLocationProvider> currentLocationProvider,
      Provider<AnalyticsManager> analyticsManagerProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.currentLocationProvider = currentLocationProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
  }

  public static MembersInjector<ParkFragment> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<CurrentLocationProvider> currentLocationProvider,
      Provider<AnalyticsManager> analyticsManagerProvider) {
    return new ParkFragment_MembersInjector(viewModelFactoryProvider, currentLocationProvider, analyticsManagerProvider);
  }

  /**
   * Fetches and assigns in a fixed order: view-model factory, location provider, then analytics
   * manager. A throwing provider leaves the fields after it untouched. Calling this again on the
   * same instance overwrites all three fields with new provider results.
   */
  @Override
  public void injectMembers(ParkFragment instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectCurrentLocationProvider(instance, currentLocationProvider.get());
    injectAnalyticsManager(instance, analyticsManagerProvider.get());
  }

  /**
   * Assigns the field directly, so the field has to be visible from this package. The annotation
   * names the exact field of ParkFragment that this setter targets.
   */
  @InjectedFieldSignature("com.welrivex.yourparkingspace.app.presentation.park.ParkFragment.viewModelFactory")
  public static void injectViewModelFactory(ParkFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  @InjectedFieldSignature("com.welrivex.yourparkingspace.app.presentation.park.ParkFragment.currentLocationProvider")
  public static void injectCurrentLocationProvider(ParkFragment instance,
      CurrentLocationProvider currentLocationProvider) {
    instance.currentLocationProvider = currentLocationProvider;
  }

  @InjectedFieldSignature("com.welrivex.yourparkingspace.app.presentation.park.ParkFragment.analyticsManager")
  public static void injectAnalyticsManager(ParkFragment instance,
      AnalyticsManager analyticsManager) {
    instance.analyticsManager = analyticsManager;
  }
}
