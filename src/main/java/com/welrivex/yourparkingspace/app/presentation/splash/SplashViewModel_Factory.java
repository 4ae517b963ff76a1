/*
 * Gives SplashViewModel its preferences, configuration manager, recent-location lookup and a
 * coroutine dispatcher through three routes: get() on a built factory, the static create that
 * wraps the constructor, and the static newInstance for callers that already hold the four values.
 * The constructor stores the providers untouched and asks them for values only inside get(). A
 * failing provider therefore shows up when a view model is requested, not when the factory is
 * made.
 */
package com.welrivex.yourparkingspace.app.presentation.splash;

import com.welrivex.yourparkingspace.data.preferences.AppPreferences;
import com.welrivex.yourparkingspace.domain.config.ConfigManager;
import com.welrivex.yourparkingspace.domain.location.GetRecentUserLocation;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

/**
 * Builds SplashViewModel from AppPreferences, ConfigManager, GetRecentUserLocation and the main
 * dispatcher. Each get() reads all four providers and returns a new SplashViewModel.
 */
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SplashViewModel_Factory implements Factory<SplashViewModel> {
  private final Provider<AppPreferences> appPreferencesProvider;

  private final Provider<ConfigManager> configManagerProvider;

  private final Provider<GetRecentUserLocation> getRecentUserLocationProvider;

  // Whichever CoroutineDispatcher this provider yields is passed on as the view model's main
  // dispatcher; the factory does not check or replace it.
  private final Provider<CoroutineDispatcher> mainDispatcherProvider;

  public SplashViewModel_Factory(Provider<AppPreferences> appPreferencesProvider,
      Provider<ConfigManager> configManagerProvider,
      Provider<GetRecentUserLocation> getRecentUserLocationProvider,
      Provider<CoroutineDispatcher> mainDispatcherProvider) {
    this.appPreferencesProvider = appPreferencesProvider;
    this.configManagerProvider = configManagerProvider;
    this.getRecentUserLocationProvider = getRecentUserLocationProvider;
    this.mainDispatcherProvider = mainDispatcherProvider;
  }

  // Argument order follows the SplashViewModel constructor. All four types differ, so swapping
  // two fails to compile.
  @Override
  public SplashViewModel get() {
    return newInstance(appPreferencesProvider.get(), configManagerProvider.get(), getRecentUserLocationProvider.get(), mainDispatcherProvider.get());
  }

  public static SplashViewModel_Factory create(Provider<AppPreferences> appPreferencesProvider,
      Provider<ConfigManager> configManagerProvider,
      Provider<GetRecentUserLocation> getRecentUserLocationProvider,
      Provider<CoroutineDispatcher> mainDispatcherProvider) {
    return new SplashViewModel_Factory(appPreferencesProvider, configManagerProvider, getRecentUserLocationProvider, mainDispatcherProvider);
  }

  public static SplashViewModel newInstance(AppPreferences appPreferences,
      ConfigManager configManager, GetRecentUserLocation getRecentUserLocation,
      CoroutineDispatcher mainDispatcher) {
    // Values pass through unchecked, so a null from any provider reaches the SplashViewModel
    // constructor.
    return new SplashViewModel(appPreferences, configManager, getRecentUserLocation, mainDispatcher);
  }
}
