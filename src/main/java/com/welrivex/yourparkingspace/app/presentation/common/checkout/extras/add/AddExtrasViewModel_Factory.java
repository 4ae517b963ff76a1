package com.welrivex.yourparkingspace.app.presentation.common.checkout.extras.add;

import com.welrivex.yourparkingspace.common.analytics.AnalyticsManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

/**
 * Builds AddExtrasViewModel from the analytics manager and the main dispatcher.
 */
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AddExtrasViewModel_Factory implements Factory<AddExtrasViewModel> {
  private final Provider<AnalyticsManager> analyticsManagerProvider;

  private final Provider<CoroutineDispatcher> mainDispatcherProvider;

  public AddExtrasViewModel_Factory(Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<CoroutineDispatcher> mainDispatcherProvider) {
    this.analyticsManagerProvider = analyticsManagerProvider;
    this.mainDispatcherProvider = mainDispatcherProvider;
  }

  @Override
  public AddExtrasViewModel get() {
    // The providers are resolved per call, so each get() returns a new view model.
    return newInstance(analyticsManagerProvider.get(), mainDispatcherProvider.get());
  }

  public static AddExtrasViewModel_Factory create(
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<CoroutineDispatcher> mainDispatcherProvider) {
    return new AddExtrasViewModel_Factory(analyticsManagerProvider, mainDispatcherProvider);
  }

  // Builds the view model directly from a ready AnalyticsManager and dispatcher.
  public static AddExtrasViewModel newInstance(AnalyticsManager analyticsManager,
      CoroutineDispatcher mainDispatcher) {
    return new AddExtrasViewModel(analyticsManager, mainDispatcher);
  }
}
