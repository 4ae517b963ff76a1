/*
 * Binds the MigrateApp contract to MigrateAppImpl for Dagger, and builds the AppMigrator that the
 * implementation injects from the context, the SetUserToken use case and the legacy token store.
 */
package com.welrivex.yourparkingspace.data.migration.di

import android.content.Context
import com.welrivex.yourparkingspace.auth.domain.usecase.SetUserToken
import com.welrivex.yourparkingspace.data.migration.AppMigrator
import com.welrivex.yourparkingspace.data.migration.store.LegacyAccessTokenStore
import com.welrivex.yourparkingspace.data.migration.usecase.MigrateAppImpl
import com.welrivex.yourparkingspace.domain.migration.MigrateApp
import dagger.Binds
import dagger.Module
import dagger.Provides

@Module
abstract class MigrationModule {

    @Binds
    abstract fun migrateApp(impl: MigrateAppImpl): MigrateApp

    companion object {
        /**
         * AppMigrator takes the store before setUserToken, which is not the order of this method's
         * parameters, so keep the constructor call in step if either signature changes.
         */
        @Provides
        fun migrator(
            context: Context,
            setUserToken: SetUserToken,
            legacyAccessTokenStore: LegacyAccessTokenStore
        ) = AppMigrator(context, legacyAccessTokenStore, setUserToken)
    }
}
