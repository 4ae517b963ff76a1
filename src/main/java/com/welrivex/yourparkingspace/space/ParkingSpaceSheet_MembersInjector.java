/*
 * Fills a ParkingSpaceSheet's injected fields from two providers: the analytics manager through
 * the base fragment's injector, and the presenter by direct field assignment. Each injectMembers
 * call asks both providers again, so scoping decides whether instances are shared.
 */
package com.welrivex.yourparkingspace.space;

import com.welrivex.yourparkingspace.analytics.AnalyticsManager;
import com.welrivex.yourparkingspace.common.BaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ParkingSpaceSheet_MembersInjector implements MembersInjector<ParkingSpaceSheet> {
  private final Provider<AnalyticsManager> analyticsManagerProvider;

  private final Provider<ParkingSpacePresenter> presenterProvider;

  public ParkingSpaceSheet_MembersInjector(Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<ParkingSpacePresenter> presenterProvider) {
    this.analyticsManagerProvider = analyticsManagerProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ParkingSpaceSheet> create(
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<ParkingSpacePresenter> presenterProvider) {
    return new ParkingSpaceSheet_MembersInjector(analyticsManagerProvider, presenterProvider);
  }

  @Override
  public void injectMembers(ParkingSpaceSheet instance) {
    // The base-class field is filled first, then the sheet's own presenter field.
    BaseFragment_MembersInjector.injectAnalyticsManager(instance, analyticsManagerProvider.get());
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(ParkingSpaceSheet instance,
      ParkingSpacePresenter presenter) {
    instance.presenter = presenter;
  }
}
