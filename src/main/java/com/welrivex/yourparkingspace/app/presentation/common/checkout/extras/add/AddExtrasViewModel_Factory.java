package com.welrivex.yourparkingspace.app.presentation.common.checkout.extras.add;

import com.welrivex.yourparkingspace.common.analytics.AnalyticsManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds AddExtrasViewModel, whose only dependency is the analytics manager.
 */
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AddExtrasViewModel_Factory implements Factory<AddExtrasViewModel> {
  private final Provider<AnalyticsManager> analyticsManagerProvider;

  public AddExtrasViewModel_Factory(Provider<AnalyticsManager> analyticsManagerProvider) {
    this.analyticsManagerProvider = analyticsManagerProvider;
  }

  @Override
  public AddExtrasViewModel get() {
    // The provider is resolved per call, so each get() returns a new view model.
    return newInstance(analyticsManagerProvider.get());
  }

  public static AddExtrasViewModel_Factory create(
      Provider<AnalyticsManager> analyticsManagerProvider) {
    return new AddExtrasViewModel_Factory(analyticsManagerProvider);
  }

  // Builds the view model directly from a ready AnalyticsManager.
  public static AddExtrasViewModel newInstance(AnalyticsManager analyticsManager) {
    return new AddExtrasViewModel(analyticsManager);
  }
}
