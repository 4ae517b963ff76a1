/*
 * Dagger factory for ConfirmLocationMapViewModel. It holds one provider per constructor argument,
 * and on each get it draws a value from each provider and passes them to the constructor through
 * newInstance. create builds the factory from the providers. newInstance also builds the view
 * model from ready values without any providers.
 */
package com.welrivex.yourparkingspace.app.presentation.common.checkout.extras.configure.confirmationmap;

import android.location.Geocoder;
import com.welrivex.yourparkingspace.common.analytics.AnalyticsManager;
import kotlinx.coroutines.CoroutineDispatcher;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds ConfirmLocationMapViewModel from its providers (the order of its constructor).
 */
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ConfirmLocationMapViewModel_Factory implements Factory<ConfirmLocationMapViewModel> {
  // Field order follows the view model's constructor: analytics manager, main dispatcher,
  // geocoder.
  private final Provider<AnalyticsManager> analyticsManagerProvider;

  private final Provider<CoroutineDispatcher> mainDispatcherProvider;

  private final Provider<Geocoder> geocoderProvider;

  public ConfirmLocationMapViewModel_Factory(Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<CoroutineDispatcher> mainDispatcherProvider,
      Provider<Geocoder> geocoderProvider) {
    this.analyticsManagerProvider = analyticsManagerProvider;
    this.mainDispatcherProvider = mainDispatcherProvider;
    this.geocoderProvider = geocoderProvider;
  }

  @Override
  public ConfirmLocationMapViewModel get() {
    // Every get constructs a new view model, and this factory caches nothing. Any reuse has to
    // come from the providers or from whoever holds the result.
    return newInstance(analyticsManagerProvider.get(), mainDispatcherProvider.get(), geocoderProvider.get());
  }

  public static ConfirmLocationMapViewModel_Factory create(Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<CoroutineDispatcher> mainDispatcherProvider,
      Provider<Geocoder> geocoderProvider) {
    return new ConfirmLocationMapViewModel_Factory(analyticsManagerProvider, mainDispatcherProvider, geocoderProvider);
  }

  public static ConfirmLocationMapViewModel newInstance(AnalyticsManager analyticsManager,
      CoroutineDispatcher mainDispatcher,
      Geocoder geocoder) {
    // The argument order must match the constructor. The three types differ, so a swap would not
    // compile.
    return new ConfirmLocationMapViewModel(analyticsManager, mainDispatcher, geocoder);
  }
}
