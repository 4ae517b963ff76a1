/*
 * Binds AppPreferences to AppPreferencesImpl. The binding adds no scope, so whether the instance
 * is shared depends on the implementation.
 */
package com.welrivex.yourparkingspace.di

import com.welrivex.yourparkingspace.data.preferences.AppPreferences
import com.welrivex.yourparkingspace.data.preferences.AppPreferencesImpl
import dagger.Binds
import dagger.Module

@Module
abstract class PreferencesModule {
    @Binds
    abstract fun appPreferences(impl: AppPreferencesImpl): AppPreferences
}
