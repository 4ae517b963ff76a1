/*
 * Fills three fields of a ChargeFragment: its ViewModelProvider.Factory, a CurrentLocationProvider
 * and an AnalyticsManager. create stores one Provider for each of them. injectMembers then fetches
 * a value from each Provider in turn and routes it through a matching static inject method, which
 * assigns the fragment field directly. The static methods can also be called alone to set a single
 * field.
 */
package com.welrivex.yourparkingspace.app.presentation.charge;

import androidx.lifecycle.ViewModelProvider;

import com.welrivex.yourparkingspace.common.analytics.AnalyticsManager;
import com.welrivex.yourparkingspace.data.location.CurrentLocationProvider;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ChargeFragment_MembersInjector implements MembersInjector<ChargeFragment> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  // This field is the Provider that yields a CurrentLocationProvider. Its get result, not the
  // Provider itself, is what lands in the fragment's field of the same name.
  private final Provider<CurrentLocationProvider> currentLocationProvider;

  private final Provider<AnalyticsManager> analyticsManagerProvider;

  public ChargeFragment_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<CurrentLocationProvider> currentLocationProvider,
      Provider<AnalyticsManager> analyticsManagerProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.currentLocationProvider = currentLocationProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
  }

  public static MembersInjector<ChargeFragment> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<CurrentLocationProvider> currentLocationProvider,
      Provider<AnalyticsManager> analyticsManagerProvider) {
    return new ChargeFragment_MembersInjector(viewModelFactoryProvider, currentLocationProvider, analyticsManagerProvider);
  }

  @Override
  public void injectMembers(ChargeFragment instance) {
    // Fields are set one at a time in this order. If a later Provider throws, viewModelFactory and
    // possibly currentLocationProvider are already assigned, while the remaining fields keep their
    // previous values.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectCurrentLocationProvider(instance, currentLocationProvider.get());
    injectAnalyticsManager(instance, analyticsManagerProvider.get());
  }

  @InjectedFieldSignature("com.welrivex.yourparkingspace.app.presentation.charge.ChargeFragment.viewModelFactory")
  public static void injectViewModelFactory(ChargeFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  @InjectedFieldSignature("com.welrivex.yourparkingspace.app.presentation.charge.ChargeFragment.currentLocationProvider")
  public static void injectCurrentLocationProvider(ChargeFragment instance,
      CurrentLocationProvider currentLocationProvider) {
    instance.currentLocationProvider = currentLocationProvider;
  }

  @InjectedFieldSignature("com.welrivex.yourparkingspace.app.presentation.charge.ChargeFragment.analyticsManager")
  public static void injectAnalyticsManager(ChargeFragment instance,
      AnalyticsManager analyticsManager) {
    // There is no null check, so whatever is passed, including null, replaces the field.
    instance.analyticsManager = analyticsManager;
  }
}
