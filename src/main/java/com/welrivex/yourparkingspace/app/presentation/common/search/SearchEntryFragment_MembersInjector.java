/*
 * Fills the three injected fields of a SearchEntryFragment after the fragment object already
 * exists. Three Provider references are stored at construction. injectMembers then asks each one
 * for a value and passes it to a static setter that writes one field, in the fixed order
 * view-model factory, analytics manager, current location. The static setters can also be called
 * alone to set a single field without touching the others.
 */
package com.welrivex.yourparkingspace.app.presentation.common.search;

import androidx.lifecycle.ViewModelProvider;

import com.welrivex.yourparkingspace.common.analytics.AnalyticsManager;
import com.welrivex.yourparkingspace.data.CurrentLocationProvider;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class SearchEntryFragment_MembersInjector implements MembersInjector<SearchEntryFragment> {
  /**
   * Asked for a value on every injectMembers call, not once here, so the factory a fragment
   * receives is whatever the provider yields at injection time.
   */
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  private final Provider<AnalyticsManager> analyticsManagerProvider;

  /**
   * Unlike its siblings, this name has no Provider suffix added, yet it still holds the Provider
   * wrapper; the fragment field it feeds is also named currentLocationProvider.
   */
  private final Provider<CurrentLocationProvider> currentLocationProvider;

  public SearchEntryFragment_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<CurrentLocationProvider> currentLocationProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
    this.currentLocationProvider = currentLocationProvider;
  }

  /**
   * Does the same as the constructor; the three arguments must come in the same order as the
   * fields they fill.
   */
  public static MembersInjector<SearchEntryFragment> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<CurrentLocationProvider> currentLocationProvider) {
    return new SearchEntryFragment_MembersInjector(viewModelFactoryProvider, analyticsManagerProvider, currentLocationProvider);
  }

  @Override
  public void injectMembers(SearchEntryFragment instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectAnalyticsManager(instance, analyticsManagerProvider.get());
    injectCurrentLocationProvider(instance, currentLocationProvider.get());
  }

  /**
   * The string names the fragment field this method writes; the direct assignment compiles only
   * while that field is not private.
   */
  @InjectedFieldSignature("com.welrivex.yourparkingspace.app.presentation.common.search.SearchEntryFragment.analyticsManager")
  public static void injectAnalyticsManager(SearchEntryFragment instance,
      AnalyticsManager analyticsManager) {
    instance.analyticsManager = analyticsManager;
  }

  @InjectedFieldSignature("com.welrivex.yourparkingspace.app.presentation.common.search.SearchEntryFragment.currentLocationProvider")
  public static void injectCurrentLocationProvider(SearchEntryFragment instance,
      CurrentLocationProvider currentLocationProvider) {
    instance.currentLocationProvider = currentLocationProvider;
  }

  @InjectedFieldSignature("com.welrivex.yourparkingspace.app.presentation.common.search.SearchEntryFragment.viewModelFactory")
  public static void injectViewModelFactory(SearchEntryFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
