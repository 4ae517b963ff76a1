/*
 * Creates ConfigureUberRideViewModel instances for Dagger. The constructor and create() only keep
 * four providers. get() resolves them and passes the values to newInstance, which calls the view
 * model's constructor in this order: ride quotes, analytics, config, then main dispatcher.
 */
package com.welrivex.yourparkingspace.app.presentation.common.checkout.extras.configure;

import com.welrivex.yourparkingspace.common.analytics.AnalyticsManager;
import com.welrivex.yourparkingspace.domain.config.ConfigManager;
import com.welrivex.yourparkingspace.domain.usecase.ancillaryProducts.GetUberRideQuotes;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

/**
 * Builds ConfigureUberRideViewModel from its four providers (the order of its constructor).
 */
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ConfigureUberRideViewModel_Factory implements Factory<ConfigureUberRideViewModel> {
  // These are held as providers so each get() obtains its own values at call time. All four fields
  // are final and set once.
  private final Provider<GetUberRideQuotes> getUberRideQuotesProvider;

  private final Provider<AnalyticsManager> analyticsManagerProvider;

  private final Provider<ConfigManager> configManagerProvider;

  private final Provider<CoroutineDispatcher> mainDispatcherProvider;

  public ConfigureUberRideViewModel_Factory(Provider<GetUberRideQuotes> getUberRideQuotesProvider,
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<ConfigManager> configManagerProvider,
      Provider<CoroutineDispatcher> mainDispatcherProvider) {
    this.getUberRideQuotesProvider = getUberRideQuotesProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
    this.configManagerProvider = configManagerProvider;
    this.mainDispatcherProvider = mainDispatcherProvider;
  }

  @Override
  public ConfigureUberRideViewModel get() {
    // Every provider is resolved per call, and every get() yields a new view model.
    return newInstance(getUberRideQuotesProvider.get(), analyticsManagerProvider.get(), configManagerProvider.get(), mainDispatcherProvider.get());
  }

  // Only wraps the providers in a new factory, and nothing is resolved until get() runs. A failing
  // or null provider therefore shows up in get() rather than here.
  public static ConfigureUberRideViewModel_Factory create(
      Provider<GetUberRideQuotes> getUberRideQuotesProvider,
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<ConfigManager> configManagerProvider,
      Provider<CoroutineDispatcher> mainDispatcherProvider) {
    return new ConfigureUberRideViewModel_Factory(getUberRideQuotesProvider, analyticsManagerProvider, configManagerProvider, mainDispatcherProvider);
  }

  // Builds the view model from ready dependencies, bypassing the providers.
  public static ConfigureUberRideViewModel newInstance(GetUberRideQuotes getUberRideQuotes,
      AnalyticsManager analyticsManager, ConfigManager configManager,
      CoroutineDispatcher mainDispatcher) {
    // The four parameter types are all distinct, so passing them out of order would not compile.
    // Factories that take two dispatchers of the same type do not get this protection.
    return new ConfigureUberRideViewModel(getUberRideQuotes, analyticsManager, configManager, mainDispatcher);
  }
}
