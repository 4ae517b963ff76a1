/*
 * Holds five providers and turns them into a DebugMenuViewModel on demand. get resolves the
 * providers and delegates to newInstance, which passes the values straight to the constructor.
 * create and the public constructor build the same factory. newInstance lets callers that already
 * hold the five values skip the providers entirely.
 */
package com.welrivex.yourparkingspace.app.presentation.account.debugMenu;

import com.welrivex.yourparkingspace.app.domain.repos.RecentSearchRepository;
import com.welrivex.yourparkingspace.data.database.dao.BookingExpiryAlarmDao;
import com.welrivex.yourparkingspace.domain.config.ConfigManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;
import unnamed.ApiStore;
import unnamed.EnabledToggle;

/**
 * Builds a DebugMenuViewModel from the booking expiry alarm DAO, config, recent searches, API
 * branch store and debug settings store.
 */
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class DebugMenuViewModel_Factory implements Factory<DebugMenuViewModel> {
  // The alarm DAO provider is named for active alarms, and its value becomes the first constructor
  // argument.
  private final Provider<BookingExpiryAlarmDao> activeAlarmsDaoProvider;

  private final Provider<ConfigManager> configManagerProvider;

  private final Provider<RecentSearchRepository> recentSearchRepositoryProvider;

  // The ApiStore and EnabledToggle values are passed through to the view model without being read
  // or changed here.
  private final Provider<ApiStore> apiStoreProvider;

  // The EnabledToggle bound here reaches the view model under the name debugSettingsStore.
  private final Provider<EnabledToggle> debugSettingsStoreProvider;

  public DebugMenuViewModel_Factory(Provider<BookingExpiryAlarmDao> activeAlarmsDaoProvider,
      Provider<ConfigManager> configManagerProvider,
      Provider<RecentSearchRepository> recentSearchRepositoryProvider,
      Provider<ApiStore> apiStoreProvider, Provider<EnabledToggle> debugSettingsStoreProvider) {
    this.activeAlarmsDaoProvider = activeAlarmsDaoProvider;
    this.configManagerProvider = configManagerProvider;
    this.recentSearchRepositoryProvider = recentSearchRepositoryProvider;
    this.apiStoreProvider = apiStoreProvider;
    this.debugSettingsStoreProvider = debugSettingsStoreProvider;
  }

  // Providers are resolved in the order alarm DAO, config, recent searches, API store, debug
  // settings. If one throws, the later providers are not asked.
  @Override
  public DebugMenuViewModel get() {
    // Returns a new view model on every call, with every provider resolved each time.
    return newInstance(activeAlarmsDaoProvider.get(), configManagerProvider.get(), recentSearchRepositoryProvider.get(), apiStoreProvider.get(), debugSettingsStoreProvider.get());
  }

  public static DebugMenuViewModel_Factory create(
      Provider<BookingExpiryAlarmDao> activeAlarmsDaoProvider,
      Provider<ConfigManager> configManagerProvider,
      Provider<RecentSearchRepository> recentSearchRepositoryProvider,
      Provider<ApiStore> apiStoreProvider, Provider<EnabledToggle> debugSettingsStoreProvider) {
    return new DebugMenuViewModel_Factory(activeAlarmsDaoProvider, configManagerProvider, recentSearchRepositoryProvider, apiStoreProvider, debugSettingsStoreProvider);
  }

  // The argument order must match the DebugMenuViewModel constructor. All five parameter types
  // differ, so the compiler catches any swapped position.
  public static DebugMenuViewModel newInstance(BookingExpiryAlarmDao activeAlarmsDao,
      ConfigManager configManager, RecentSearchRepository recentSearchRepository,
      ApiStore apiStore, EnabledToggle debugSettingsStore) {
    return new DebugMenuViewModel(activeAlarmsDao, configManager, recentSearchRepository, apiStore, debugSettingsStore);
  }
}
