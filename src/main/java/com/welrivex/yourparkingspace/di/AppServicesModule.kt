package com.welrivex.yourparkingspace.di

import android.content.Context
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.welrivex.yourparkingspace.app.domain.repos.RecentSearchRepository
import com.welrivex.yourparkingspace.data.account.api.AccountApi
import com.welrivex.yourparkingspace.data.database.AppDatabase
import com.welrivex.yourparkingspace.data.preferences.DebugSettingsStore
import com.welrivex.yourparkingspace.domain.config.ConfigManager
import com.welrivex.yourparkingspace.domain.usecase.RefreshVehicleData
import dagger.Module
import dagger.Provides
import javax.inject.Singleton
import unnamed.AbandonedCartAlarmScheduler
import unnamed.AbandonedCartManager
import unnamed.EnabledToggle
import unnamed.RecentSearchRepositoryImpl
import unnamed.RefreshVehicleDataImpl
import unnamed.RemoteConfigManager
import unnamed.RemoteTooltipDataSource
import unnamed.TooltipAnalyticsImpl
import unnamed.TooltipController
import unnamed.TooltipManagerImpl
import unnamed.TooltipRepoImpl

/**
 * The app-wide services the screens' component (AppComponent) reads from the core component:
 * remote config, recent searches, the debug switch, the abandoned-cart reminder, the vehicle
 * data refresh and the tooltips. Their implementations have no injectable constructors, so they are built here.
 */
@Module
class AppServicesModule {

    /**
     * One instance: it holds the fetched remote config values.
     */
    @Provides
    @Singleton
    fun configManager(): ConfigManager = RemoteConfigManager()

    @Provides
    fun recentSearchRepository(appDatabase: AppDatabase): RecentSearchRepository =
        RecentSearchRepositoryImpl(appDatabase.recentSearchDao())

    @Provides
    @Singleton
    fun debugSettingsStore(context: Context): EnabledToggle = DebugSettingsStore(context)

    /**
     * One instance for the whole app: MainActivity and the checkout screens share the tracked cart.
     */
    @Provides
    @Singleton
    fun abandonedCartManager(configManager: ConfigManager, context: Context): AbandonedCartManager =
        AbandonedCartManager(configManager, AbandonedCartAlarmScheduler(context))

    @Provides
    fun refreshVehicleData(accountApi: AccountApi): RefreshVehicleData = RefreshVehicleDataImpl(accountApi)

    /**
     * One instance: it holds the tooltip on screen and the events recorded in memory.
     */
    @Provides
    @Singleton
    fun tooltipManager(
        appDatabase: AppDatabase,
        remoteConfig: FirebaseRemoteConfig,
        firebaseAnalytics: FirebaseAnalytics,
    ): TooltipController = TooltipManagerImpl(
        TooltipRepoImpl(appDatabase.tooltipDao(), RemoteTooltipDataSource(remoteConfig)),
        TooltipAnalyticsImpl(firebaseAnalytics),
    )
}
