/*
 * Fills a SpaceIdDialog's analytics manager and presenter from two providers, fetching each value
 * when injectMembers runs; the analytics field is set through the base fragment injector first,
 * then the presenter directly.
 */
package com.welrivex.yourparkingspace.spaceid;

import com.welrivex.yourparkingspace.analytics.AnalyticsManager;
import com.welrivex.yourparkingspace.common.BaseFragment_MembersInjector;
import com.welrivex.yourparkingspace.space.ParkingSpacePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SpaceIdDialog_MembersInjector implements MembersInjector<SpaceIdDialog> {
  private final Provider<AnalyticsManager> analyticsManagerProvider;

  private final Provider<ParkingSpacePresenter> presenterProvider;

  public SpaceIdDialog_MembersInjector(Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<ParkingSpacePresenter> presenterProvider) {
    this.analyticsManagerProvider = analyticsManagerProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<SpaceIdDialog> create(
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<ParkingSpacePresenter> presenterProvider) {
    return new SpaceIdDialog_MembersInjector(analyticsManagerProvider, presenterProvider);
  }

  @Override
  public void injectMembers(SpaceIdDialog instance) {
    BaseFragment_MembersInjector.injectAnalyticsManager(instance, analyticsManagerProvider.get());
    // Each call takes a new value from presenterProvider, so whether dialogs share a presenter
    // depends on that provider.
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * Static entry used by DaggerSpaceIdComponent, which passes a presenter it builds itself rather
   * than using this injector.
   */
  public static void injectPresenter(SpaceIdDialog instance, ParkingSpacePresenter presenter) {
    instance.presenter = presenter;
  }
}
