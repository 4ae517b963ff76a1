/*
 * Dagger member injector for ReviewActivity. It holds one provider per dependency. On each
 * injectMembers call it pulls a fresh value from each provider and writes it into the activity's
 * fields.
 */
package com.welrivex.yourparkingspace.notifications;

import com.welrivex.yourparkingspace.analytics.AnalyticsManager;
import com.welrivex.yourparkingspace.common.BaseTrackingActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ReviewActivity_MembersInjector implements MembersInjector<ReviewActivity> {
  /**
   * Supplies the analytics manager, which the base tracking activity's injector stores on the
   * instance.
   */
  private final Provider<AnalyticsManager> analyticsManagerProvider;

  private final Provider<ReviewPresenter> presenterProvider;

  public ReviewActivity_MembersInjector(Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<ReviewPresenter> presenterProvider) {
    this.analyticsManagerProvider = analyticsManagerProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ReviewActivity> create(
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<ReviewPresenter> presenterProvider) {
    return new ReviewActivity_MembersInjector(analyticsManagerProvider, presenterProvider);
  }

  @Override
  public void injectMembers(ReviewActivity instance) {
    // The inherited analytics manager is set first, through the base class's injector, and then
    // the activity's own presenter field.
    BaseTrackingActivity_MembersInjector.injectAnalyticsManager(instance, analyticsManagerProvider.get());
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * Writes the field directly, so presenter on ReviewActivity must stay visible to this package.
   */
  public static void injectPresenter(ReviewActivity instance, ReviewPresenter presenter) {
    instance.presenter = presenter;
  }
}
