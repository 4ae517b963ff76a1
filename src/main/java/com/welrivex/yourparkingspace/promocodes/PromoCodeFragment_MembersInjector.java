/*
 * Fills a PromoCodeFragment's injected fields from two providers: the analytics manager through
 * BaseFragment's injector, then the presenter. DaggerPromoCodeComponent does not use an instance
 * of this class; it calls the static injectPresenter directly with a presenter it builds itself.
 */
package com.welrivex.yourparkingspace.promocodes;

import com.welrivex.yourparkingspace.analytics.AnalyticsManager;
import com.welrivex.yourparkingspace.common.BaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PromoCodeFragment_MembersInjector implements MembersInjector<PromoCodeFragment> {
  private final Provider<AnalyticsManager> analyticsManagerProvider;

  private final Provider<PromoCodePresenter> presenterProvider;

  public PromoCodeFragment_MembersInjector(
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<PromoCodePresenter> presenterProvider) {
    this.analyticsManagerProvider = analyticsManagerProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<PromoCodeFragment> create(
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<PromoCodePresenter> presenterProvider) {
    return new PromoCodeFragment_MembersInjector(analyticsManagerProvider, presenterProvider);
  }

  @Override
  public void injectMembers(PromoCodeFragment instance) {
    // Each call gets a fresh value from each provider, so whether objects are shared depends on
    // the providers passed to the constructor.
    BaseFragment_MembersInjector.injectAnalyticsManager(instance, analyticsManagerProvider.get());
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * The presenter field is assigned directly, which requires it to stay visible within this
   * package.
   */
  public static void injectPresenter(PromoCodeFragment instance, PromoCodePresenter presenter) {
    instance.presenter = presenter;
  }
}
