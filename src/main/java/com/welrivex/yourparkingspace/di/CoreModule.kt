/*
 * Supplies application-wide basics built from the Context and CoroutineScope given at
 * construction: the context itself, the app scope, a time source, two string values and platform
 * services.
 */
package com.welrivex.yourparkingspace.di

import android.content.Context
import android.location.Geocoder
import com.google.firebase.analytics.FirebaseAnalytics
import com.welrivex.yourparkingspace.R
import com.welrivex.yourparkingspace.auth.domain.TimeProvider
import com.welrivex.yourparkingspace.common.di.AppScope
import com.welrivex.yourparkingspace.common.di.MerchantName
import com.welrivex.yourparkingspace.common.di.VersionName
import com.welrivex.yourparkingspace.data.date.SystemTimeProvider
import dagger.Module
import dagger.Provides
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope

@Module
class CoreModule(private val appContext: Context, private val appScope: CoroutineScope) {

    @Provides
    fun context(): Context = appContext

    @AppScope
    @Provides
    fun applicationScope(): CoroutineScope = appScope

    @Provides
    fun timeProvider(): TimeProvider = SystemTimeProvider()

    @MerchantName
    @Provides
    fun merchantName(): String = appContext.getString(R.string.merchant_name)

    @VersionName
    @Provides
    fun versionName(): String = "7.2.0"

    @Provides
    @Singleton
    fun provideFirebaseAnalytics(): FirebaseAnalytics = FirebaseAnalytics.getInstance(appContext)

    @Provides
    fun provideGeocoder(context: Context): Geocoder {
        return Geocoder(context)
    }
}
