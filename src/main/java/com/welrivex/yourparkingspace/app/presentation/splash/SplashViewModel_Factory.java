package com.welrivex.yourparkingspace.app.presentation.splash;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.welrivex.yourparkingspace.data.preferences.AppPreferences;
import com.welrivex.yourparkingspace.domain.location.GetRecentUserLocation;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds SplashViewModel from AppPreferences, FirebaseRemoteConfig and GetRecentUserLocation. Each
 * get() reads all three providers and returns a new SplashViewModel.
 */
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SplashViewModel_Factory implements Factory<SplashViewModel> {
  private final Provider<AppPreferences> appPreferencesProvider;

  private final Provider<FirebaseRemoteConfig> remoteConfigProvider;

  private final Provider<GetRecentUserLocation> getRecentUserLocationProvider;

  public SplashViewModel_Factory(Provider<AppPreferences> appPreferencesProvider,
      Provider<FirebaseRemoteConfig> remoteConfigProvider,
      Provider<GetRecentUserLocation> getRecentUserLocationProvider) {
    this.appPreferencesProvider = appPreferencesProvider;
    this.remoteConfigProvider = remoteConfigProvider;
    this.getRecentUserLocationProvider = getRecentUserLocationProvider;
  }

  // Argument order follows the SplashViewModel constructor. All three types differ, so swapping
  // two fails to compile.
  @Override
  public SplashViewModel get() {
    return newInstance(appPreferencesProvider.get(), remoteConfigProvider.get(), getRecentUserLocationProvider.get());
  }

  public static SplashViewModel_Factory create(Provider<AppPreferences> appPreferencesProvider,
      Provider<FirebaseRemoteConfig> remoteConfigProvider,
      Provider<GetRecentUserLocation> getRecentUserLocationProvider) {
    return new SplashViewModel_Factory(appPreferencesProvider, remoteConfigProvider, getRecentUserLocationProvider);
  }

  // Direct construction from ready instances; no provider is read.
  public static SplashViewModel newInstance(AppPreferences appPreferences,
      FirebaseRemoteConfig remoteConfig, GetRecentUserLocation getRecentUserLocation) {
    return new SplashViewModel(appPreferences, remoteConfig, getRecentUserLocation);
  }
}
