/*
 * Dagger factory for ConfigureAirportLoungeViewModel. It keeps a provider for each constructor
 * argument: the lounge-quotes use case, the analytics manager and the main dispatcher. get
 * resolves all three and builds a new view model through newInstance, and create wraps the
 * providers in a factory. newInstance can also be called directly with ready values, without
 * providers.
 */
package com.welrivex.yourparkingspace.app.presentation.common.checkout.extras.configure.lounges;

import com.welrivex.yourparkingspace.common.analytics.AnalyticsManager;
import com.welrivex.yourparkingspace.domain.usecase.ancillaryProducts.GetAirportLoungeQuotes;
import kotlinx.coroutines.CoroutineDispatcher;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds ConfigureAirportLoungeViewModel from its providers (the order of its constructor).
 */
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ConfigureAirportLoungeViewModel_Factory implements Factory<ConfigureAirportLoungeViewModel> {
  // Field order matches the constructor: quotes use case, analytics manager, main dispatcher.
  private final Provider<GetAirportLoungeQuotes> getAirportLoungeQuotesProvider;

  private final Provider<AnalyticsManager> analyticsManagerProvider;

  private final Provider<CoroutineDispatcher> mainDispatcherProvider;

  public ConfigureAirportLoungeViewModel_Factory(Provider<GetAirportLoungeQuotes> getAirportLoungeQuotesProvider,
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<CoroutineDispatcher> mainDispatcherProvider) {
    this.getAirportLoungeQuotesProvider = getAirportLoungeQuotesProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
    this.mainDispatcherProvider = mainDispatcherProvider;
  }

  @Override
  public ConfigureAirportLoungeViewModel get() {
    // Each get resolves every provider and builds a new view model. Nothing is cached here, so
    // reuse depends on the caller or on the providers' scoping.
    return newInstance(getAirportLoungeQuotesProvider.get(), analyticsManagerProvider.get(), mainDispatcherProvider.get());
  }

  public static ConfigureAirportLoungeViewModel_Factory create(Provider<GetAirportLoungeQuotes> getAirportLoungeQuotesProvider,
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<CoroutineDispatcher> mainDispatcherProvider) {
    // Only stores the providers; nothing is resolved until get.
    return new ConfigureAirportLoungeViewModel_Factory(getAirportLoungeQuotesProvider, analyticsManagerProvider, mainDispatcherProvider);
  }

  public static ConfigureAirportLoungeViewModel newInstance(GetAirportLoungeQuotes getAirportLoungeQuotes,
      AnalyticsManager analyticsManager,
      CoroutineDispatcher mainDispatcher) {
    // Arguments are passed in constructor order. Their types all differ, so a mismatch fails to
    // compile.
    return new ConfigureAirportLoungeViewModel(getAirportLoungeQuotes, analyticsManager, mainDispatcher);
  }
}
