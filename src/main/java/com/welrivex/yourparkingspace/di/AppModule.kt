/*
 * Binds AppState to AppStateImpl, so Dagger must be able to construct AppStateImpl, and any scope
 * comes from that class.
 */
package com.welrivex.yourparkingspace.di

import com.welrivex.yourparkingspace.app.presentation.AppState
import com.welrivex.yourparkingspace.app.presentation.AppStateImpl
import dagger.Binds
import dagger.Module

@Module
interface AppModule {
    @Binds
    fun appState(state: AppStateImpl): AppState
}
