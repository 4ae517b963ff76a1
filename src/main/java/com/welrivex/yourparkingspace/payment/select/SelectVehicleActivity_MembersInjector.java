/*
 * Dagger members injector for SelectVehicleActivity. injectMembers first fills the analytics field
 * that the tracking base class declares, then the presenter, each from its own Provider.
 */
package com.welrivex.yourparkingspace.payment.select;

import com.welrivex.yourparkingspace.account.vehicles.VehiclesPresenter;
import com.welrivex.yourparkingspace.analytics.AnalyticsManager;
import com.welrivex.yourparkingspace.common.BaseTrackingActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SelectVehicleActivity_MembersInjector implements MembersInjector<SelectVehicleActivity> {
  private final Provider<AnalyticsManager> analyticsManagerProvider;

  private final Provider<VehiclesPresenter> presenterProvider;

  public SelectVehicleActivity_MembersInjector(Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<VehiclesPresenter> presenterProvider) {
    this.analyticsManagerProvider = analyticsManagerProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<SelectVehicleActivity> create(
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<VehiclesPresenter> presenterProvider) {
    return new SelectVehicleActivity_MembersInjector(analyticsManagerProvider, presenterProvider);
  }

  @Override
  public void injectMembers(SelectVehicleActivity instance) {
    // Each inject call asks the providers for new values, so the scope set in the component
    // decides whether instances are shared.
    BaseTrackingActivity_MembersInjector.injectAnalyticsManager(instance, analyticsManagerProvider.get());
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * Static, so a component can call it directly. It writes the package-private field, so this
   * class must stay in the activity's package.
   */
  public static void injectPresenter(SelectVehicleActivity instance, VehiclesPresenter presenter) {
    instance.presenter = presenter;
  }
}
