/*
 * Dagger factory for TooltipController. get() resolves the database, remote config and analytics
 * from their providers. The module then assembles TooltipManagerImpl from a TooltipRepoImpl (the
 * tooltip DAO plus a remote-config data source) and a TooltipAnalyticsImpl.
 */
package com.welrivex.yourparkingspace.di;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.welrivex.yourparkingspace.data.database.AppDatabase;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import unnamed.TooltipController;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AppServicesModule_TooltipManagerFactory implements Factory<TooltipController> {
  // The three providers match the module method's parameters in order: database, remote config,
  // analytics. The static tooltipManager keeps that same order.
  private final AppServicesModule module;
  private final Provider<AppDatabase> appDatabaseProvider;
  private final Provider<FirebaseRemoteConfig> remoteConfigProvider;
  private final Provider<FirebaseAnalytics> firebaseAnalyticsProvider;

  public AppServicesModule_TooltipManagerFactory(AppServicesModule module, Provider<AppDatabase> appDatabaseProvider, Provider<FirebaseRemoteConfig> remoteConfigProvider, Provider<FirebaseAnalytics> firebaseAnalyticsProvider) {
    this.module = module;
    this.appDatabaseProvider = appDatabaseProvider;
    this.remoteConfigProvider = remoteConfigProvider;
    this.firebaseAnalyticsProvider = firebaseAnalyticsProvider;
  }

  @Override
  public TooltipController get() {
    // All three dependencies are resolved before the module runs, so a failure in any provider
    // stops construction before any tooltip object exists.
    return tooltipManager(module, appDatabaseProvider.get(), remoteConfigProvider.get(), firebaseAnalyticsProvider.get());
  }

  public static AppServicesModule_TooltipManagerFactory create(AppServicesModule module, Provider<AppDatabase> appDatabaseProvider, Provider<FirebaseRemoteConfig> remoteConfigProvider, Provider<FirebaseAnalytics> firebaseAnalyticsProvider) {
    return new AppServicesModule_TooltipManagerFactory(module, appDatabaseProvider, remoteConfigProvider, firebaseAnalyticsProvider);
  }

  public static TooltipController tooltipManager(AppServicesModule instance, AppDatabase appDatabase, FirebaseRemoteConfig remoteConfig, FirebaseAnalytics firebaseAnalytics) {
    // The module method is marked Singleton, but this method builds a new manager each time it is
    // called. A null result raises a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.tooltipManager(appDatabase, remoteConfig, firebaseAnalytics));
  }
}
