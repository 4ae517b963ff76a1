/*
 * Fills an AddVehicleFragment's injected fields. injectMembers first sets the analytics manager
 * through the BaseFragment injector, then sets the presenter, asking both providers for an
 * instance on each call.
 */
package com.welrivex.yourparkingspace.account.vehicles.addvehicles;

import com.welrivex.yourparkingspace.analytics.AnalyticsManager;
import com.welrivex.yourparkingspace.common.BaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AddVehicleFragment_MembersInjector implements MembersInjector<AddVehicleFragment> {
  /**
   * Providers are held instead of instances, so what each injection receives depends on how those
   * providers are scoped.
   */
  private final Provider<AnalyticsManager> analyticsManagerProvider;

  private final Provider<AddVehiclePresenter> presenterProvider;

  public AddVehicleFragment_MembersInjector(
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<AddVehiclePresenter> presenterProvider) {
    this.analyticsManagerProvider = analyticsManagerProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<AddVehicleFragment> create(
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<AddVehiclePresenter> presenterProvider) {
    return new AddVehicleFragment_MembersInjector(analyticsManagerProvider, presenterProvider);
  }

  @Override
  public void injectMembers(AddVehicleFragment instance) {
    BaseFragment_MembersInjector.injectAnalyticsManager(instance, analyticsManagerProvider.get());
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * Assigns the package-visible presenter field directly, which is why that field cannot be
   * private.
   */
  public static void injectPresenter(AddVehicleFragment instance, AddVehiclePresenter presenter) {
    instance.presenter = presenter;
  }
}
