/*
 * Builds MyNotificationsViewModel instances for Dagger from the GetNotificationSettings and
 * SetNotificationSettings use cases and the shared AppState. A component obtains this factory
 * through create, which stores the three providers. Each get call resolves all three and hands the
 * results to the static newInstance, which calls the view model's constructor. Nothing is cached,
 * so every get call yields a separate view model.
 */
package com.welrivex.yourparkingspace.app.presentation.account.myNotifications;

import com.welrivex.yourparkingspace.app.presentation.AppState;
import com.welrivex.yourparkingspace.domain.account.usecase.GetNotificationSettings;
import com.welrivex.yourparkingspace.domain.account.usecase.SetNotificationSettings;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class MyNotificationsViewModel_Factory implements Factory<MyNotificationsViewModel> {
  /**
   * Each provider is held unresolved so that nothing is fetched until a view model is actually
   * requested.
   */
  private final Provider<GetNotificationSettings> getNotificationSettingsProvider;

  private final Provider<SetNotificationSettings> setNotificationSettingsProvider;

  private final Provider<AppState> appStateProvider;

  public MyNotificationsViewModel_Factory(
      Provider<GetNotificationSettings> getNotificationSettingsProvider,
      Provider<SetNotificationSettings> setNotificationSettingsProvider,
      Provider<AppState> appStateProvider) {
    this.getNotificationSettingsProvider = getNotificationSettingsProvider;
    this.setNotificationSettingsProvider = setNotificationSettingsProvider;
    this.appStateProvider = appStateProvider;
  }

  @Override
  public MyNotificationsViewModel get() {
    // Providers are resolved left to right. If a later one throws, earlier ones have already been
    // resolved, and no view model is returned. Whether the use cases and AppState are shared
    // between view models depends on how their bindings are scoped, not on this class.
    return newInstance(getNotificationSettingsProvider.get(), setNotificationSettingsProvider.get(), appStateProvider.get());
  }

  public static MyNotificationsViewModel_Factory create(
      Provider<GetNotificationSettings> getNotificationSettingsProvider,
      Provider<SetNotificationSettings> setNotificationSettingsProvider,
      Provider<AppState> appStateProvider) {
    return new MyNotificationsViewModel_Factory(getNotificationSettingsProvider, setNotificationSettingsProvider, appStateProvider);
  }

  public static MyNotificationsViewModel newInstance(
      GetNotificationSettings getNotificationSettings,
      SetNotificationSettings setNotificationSettings, AppState appState) {
    // Lets code that already holds the dependencies build the view model without providers. The
    // argument order must match the constructor: read settings, write settings, then AppState.
    return new MyNotificationsViewModel(getNotificationSettings, setNotificationSettings, appState);
  }
}
