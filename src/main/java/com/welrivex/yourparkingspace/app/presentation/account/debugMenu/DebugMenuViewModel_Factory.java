package com.welrivex.yourparkingspace.app.presentation.account.debugMenu;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.welrivex.yourparkingspace.data.database.dao.BookingExpiryAlarmDao;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a DebugMenuViewModel from the booking expiry alarm DAO and FirebaseRemoteConfig.
 */
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class DebugMenuViewModel_Factory implements Factory<DebugMenuViewModel> {
  // Named activeAlarmsDao although its type is BookingExpiryAlarmDao; the same value is passed on
  // to the view model.
  private final Provider<BookingExpiryAlarmDao> activeAlarmsDaoProvider;

  private final Provider<FirebaseRemoteConfig> remoteConfigProvider;

  public DebugMenuViewModel_Factory(Provider<BookingExpiryAlarmDao> activeAlarmsDaoProvider,
      Provider<FirebaseRemoteConfig> remoteConfigProvider) {
    this.activeAlarmsDaoProvider = activeAlarmsDaoProvider;
    this.remoteConfigProvider = remoteConfigProvider;
  }

  @Override
  public DebugMenuViewModel get() {
    // Returns a new view model on every call, with both providers resolved each time.
    return newInstance(activeAlarmsDaoProvider.get(), remoteConfigProvider.get());
  }

  public static DebugMenuViewModel_Factory create(
      Provider<BookingExpiryAlarmDao> activeAlarmsDaoProvider,
      Provider<FirebaseRemoteConfig> remoteConfigProvider) {
    return new DebugMenuViewModel_Factory(activeAlarmsDaoProvider, remoteConfigProvider);
  }

  public static DebugMenuViewModel newInstance(BookingExpiryAlarmDao activeAlarmsDao,
      FirebaseRemoteConfig remoteConfig) {
    return new DebugMenuViewModel(activeAlarmsDao, remoteConfig);
  }
}
