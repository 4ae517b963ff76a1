/*
 * Fills a ResetPasswordFragment's injected fields from two providers. create wraps the providers,
 * and injectMembers asks each one for a value and assigns it: the analytics manager goes in
 * through the base fragment's injector, then the presenter.
 */
package com.welrivex.yourparkingspace.passwordreset;

import com.welrivex.yourparkingspace.analytics.AnalyticsManager;
import com.welrivex.yourparkingspace.common.BaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ResetPasswordFragment_MembersInjector implements MembersInjector<ResetPasswordFragment> {
  private final Provider<AnalyticsManager> analyticsManagerProvider;

  private final Provider<ResetPasswordPresenter> presenterProvider;

  public ResetPasswordFragment_MembersInjector(Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<ResetPasswordPresenter> presenterProvider) {
    this.analyticsManagerProvider = analyticsManagerProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ResetPasswordFragment> create(
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<ResetPasswordPresenter> presenterProvider) {
    return new ResetPasswordFragment_MembersInjector(analyticsManagerProvider, presenterProvider);
  }

  @Override
  public void injectMembers(ResetPasswordFragment instance) {
    // The base-class field is set before the fragment's own field. Each call asks its provider
    // again, so the provider decides whether instances are shared between fragments.
    BaseFragment_MembersInjector.injectAnalyticsManager(instance, analyticsManagerProvider.get());
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * Static, so a presenter can be assigned directly without a provider. It writes the
   * package-visible field and does no null check.
   */
  public static void injectPresenter(
      ResetPasswordFragment instance, ResetPasswordPresenter presenter) {
    instance.presenter = presenter;
  }
}
