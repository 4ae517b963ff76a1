/*
 * Dagger member injector for WhereParkingActivity. On each injectMembers call it takes one value
 * from each provider and writes it into the activity: first the analytics manager, through the
 * base tracking activity's injector, then the presenter.
 */
package com.welrivex.yourparkingspace.onboarding.whereparking;

import com.welrivex.yourparkingspace.analytics.AnalyticsManager;
import com.welrivex.yourparkingspace.common.BaseTrackingActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WhereParkingActivity_MembersInjector implements MembersInjector<WhereParkingActivity> {
  private final Provider<AnalyticsManager> analyticsManagerProvider;

  /**
   * Provides the WhereParkingPresenter written into the activity's presenter field.
   */
  private final Provider<WhereParkingPresenter> presenterProvider;

  public WhereParkingActivity_MembersInjector(Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<WhereParkingPresenter> presenterProvider) {
    this.analyticsManagerProvider = analyticsManagerProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<WhereParkingActivity> create(
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<WhereParkingPresenter> presenterProvider) {
    return new WhereParkingActivity_MembersInjector(analyticsManagerProvider, presenterProvider);
  }

  @Override
  public void injectMembers(WhereParkingActivity instance) {
    BaseTrackingActivity_MembersInjector.injectAnalyticsManager(instance, analyticsManagerProvider.get());
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(WhereParkingActivity instance,
      WhereParkingPresenter presenter) {
    // Writes the field directly, so presenter on WhereParkingActivity must stay visible to this
    // package.
    instance.presenter = presenter;
  }
}
