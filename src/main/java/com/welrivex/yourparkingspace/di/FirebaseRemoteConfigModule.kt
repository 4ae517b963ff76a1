/*
 * Hands out FirebaseRemoteConfig.getInstance() without a scope, so each request calls it again.
 */
package com.welrivex.yourparkingspace.di

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import dagger.Module
import dagger.Provides

@Module
class FirebaseRemoteConfigModule {

    @Provides
    fun remoteConfig(): FirebaseRemoteConfig = FirebaseRemoteConfig.getInstance()
}
