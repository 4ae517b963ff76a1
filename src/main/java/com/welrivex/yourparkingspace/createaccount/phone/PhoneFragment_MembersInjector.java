/*
 * Fills a PhoneFragment's injected fields: injectMembers pulls one value from each of the two
 * stored providers, passes the analytics manager to the base-fragment injector and assigns the
 * presenter directly.
 */
package com.welrivex.yourparkingspace.createaccount.phone;

import com.welrivex.yourparkingspace.analytics.AnalyticsManager;
import com.welrivex.yourparkingspace.common.BaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PhoneFragment_MembersInjector implements MembersInjector<PhoneFragment> {
  private final Provider<AnalyticsManager> analyticsManagerProvider;

  private final Provider<PhonePresenter> presenterProvider;

  public PhoneFragment_MembersInjector(Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<PhonePresenter> presenterProvider) {
    this.analyticsManagerProvider = analyticsManagerProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<PhoneFragment> create(
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<PhonePresenter> presenterProvider) {
    return new PhoneFragment_MembersInjector(analyticsManagerProvider, presenterProvider);
  }

  @Override
  public void injectMembers(PhoneFragment instance) {
    // Each call asks the providers again, so whether instances are shared depends on how the
    // providers are bound.
    BaseFragment_MembersInjector.injectAnalyticsManager(instance, analyticsManagerProvider.get());
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * Direct assignment needs presenter to stay visible within this package.
   */
  public static void injectPresenter(PhoneFragment instance, PhonePresenter presenter) {
    instance.presenter = presenter;
  }
}
