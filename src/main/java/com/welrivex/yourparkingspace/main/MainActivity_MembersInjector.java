/*
 * Fills MainActivity's injected fields from providers: first the analytics manager through the
 * base activity's injector, then the presenter by writing its field directly. get() is called on
 * each provider once per injectMembers call, so how many instances are shared depends on the
 * providers given to create.
 */
package com.welrivex.yourparkingspace.main;

import com.welrivex.yourparkingspace.analytics.AnalyticsManager;
import com.welrivex.yourparkingspace.common.BaseTrackingActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
  private final Provider<AnalyticsManager> analyticsManagerProvider;

  private final Provider<MainPresenter> presenterProvider;

  public MainActivity_MembersInjector(Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<MainPresenter> presenterProvider) {
    this.analyticsManagerProvider = analyticsManagerProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<MainActivity> create(
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<MainPresenter> presenterProvider) {
    return new MainActivity_MembersInjector(analyticsManagerProvider, presenterProvider);
  }

  @Override
  public void injectMembers(MainActivity instance) {
    // The base-class field is filled first, then this class's presenter field.
    BaseTrackingActivity_MembersInjector.injectAnalyticsManager(instance, analyticsManagerProvider.get());
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * Writes the field directly, which works because presenter is package-private and this class is
   * in the same package.
   */
  public static void injectPresenter(MainActivity instance, MainPresenter presenter) {
    instance.presenter = presenter;
  }
}
