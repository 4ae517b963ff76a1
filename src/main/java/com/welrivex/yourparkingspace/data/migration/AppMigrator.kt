/*
 * Runs versioned data migrations and records the highest completed version in a private
 * SharedPreferences file, so each step runs only once. The only step moves a legacy access token
 * into the new user token store through SetUserToken and then clears the legacy store. migrate is
 * the entry point and runs synchronously, blocking on the token save.
 */
package com.welrivex.yourparkingspace.data.migration

import android.content.Context
import android.content.SharedPreferences
import com.welrivex.yourparkingspace.auth.domain.AuthToken
import com.welrivex.yourparkingspace.auth.domain.usecase.SetUserToken
import com.welrivex.yourparkingspace.data.migration.store.LegacyAccessTokenStore
import de.adorsys.android.securestoragelibrary.SecureStorageException
import timber.log.Timber

class AppMigrator(
    private val context: Context,
    private val legacyAccessTokenStore: LegacyAccessTokenStore,
    private val setUserToken: SetUserToken
) {
    companion object {
        private const val KEY_LAST_MIGRATION_VERSION = "last_migration_version"

        private const val MIGRATION_PREFERENCES_NAME = "migration_prefs"

        private const val TOKEN_TYPE_MIGRATED = "migrated"
    }

    private val preferences: SharedPreferences by lazy {
        context.getSharedPreferences(MIGRATION_PREFERENCES_NAME, Context.MODE_PRIVATE)
    }

    /**
     * Each step is gated on the stored version, so once version 1 is recorded, later calls do
     * nothing.
     */
    fun migrate() {
        if (lastMigrationVersion < 1) migrate0To1()
    }

    private fun migrate0To1() {
        Timber.d("Migrating from V0 to V1")

        runCatching {
            migrateAccessToken()
        }.onFailure { error ->
            Timber.e(error, "migrating from V0 to V1")
        }

        // Recorded even when the token step failed, so that step is not retried.
        lastMigrationVersion = 1
    }

    @Throws(SecureStorageException::class)
    private fun migrateAccessToken() {
        val legacyTokenValue = legacyAccessTokenStore.getLegacyAccessToken()

        if (legacyTokenValue != null) {
            Timber.d("old token exists, saving to new store")
            val accessToken = AuthToken(TOKEN_TYPE_MIGRATED, Long.MAX_VALUE, legacyTokenValue, null)
            // Blocks until the token is saved and rethrows any save error, which skips the clear
            // below and is then logged by migrate0To1.
            setUserToken.execute(accessToken).blockingAwait()
        }

        legacyAccessTokenStore.clear()
    }

    /**
     * The last migration version that was performed. Migration versions start at 1, and so a
     * value of 0 means that no migrations have been performed yet.
     */
    private var lastMigrationVersion: Int
        get() = preferences.getInt(KEY_LAST_MIGRATION_VERSION, 0)
        set(value) = preferences.edit().putInt(KEY_LAST_MIGRATION_VERSION, value).apply()
}
