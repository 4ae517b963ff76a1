/*
 * Keeps one AuthToken in a private SharedPreferences file, writing its four fields on set and
 * rebuilding them on get. Both set and clear push a signal into a conflated channel, and
 * authTokenUpdatesFlow exposes that channel to observers.
 */
package com.welrivex.yourparkingspace.auth.data.store

import android.content.Context
import android.content.SharedPreferences
import com.welrivex.yourparkingspace.auth.domain.AuthToken
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow
import timber.log.Timber

class PreferencesAuthTokenStore(
    context: Context,
    preferenceName: String
) : AuthTokenStore {

    private val preferences = context.getSharedPreferences(preferenceName, Context.MODE_PRIVATE)

    /**
     * Conflated capacity: the latest signal is kept until a collector receives it.
     */
    private val authTokenUpdatedChannel = Channel<Unit>(Channel.CONFLATED)

    override fun set(token: AuthToken) {
        Timber.d("Set auth Token")
        preferences.edit()
            .putString(KEY_TOKEN, token.accessToken)
            .putString(KEY_REFRESH_TOKEN, token.refreshToken)
            .putLong(KEY_EXPIRES_AT, token.expiresAt)
            .putString(KEY_TYPE, token.tokenType)
            .apply()

        // trySend never suspends; if no collector is waiting, this update signal is kept until received.
        authTokenUpdatedChannel.trySend(Unit)
    }

    /**
     * Returns null unless the access token, expiry and type are all stored, though the refresh
     * token alone may be absent. The -1 default marks a missing expiry, so a stored expiry of -1
     * also reads as no token.
     */
    override fun get(): AuthToken? =
        preferences.getString(KEY_TOKEN, null)?.let { accessToken ->
            AuthToken(
                accessToken = accessToken,
                refreshToken = preferences.getString(KEY_REFRESH_TOKEN, null),
                expiresAt = preferences.getLong(KEY_EXPIRES_AT, -1).takeIf { it != -1L } ?: return null,
                tokenType = preferences.getString(KEY_TYPE, null) ?: return@let null
            )
        }

    override fun clear() {
        Timber.d("Token cleared")
        preferences.edit()
            .clear()
            .apply()

        // Signals after clear as well, so observers see token removals as well as new tokens.
        authTokenUpdatedChannel.trySend(Unit)
    }

    /**
     * receiveAsFlow hands each signal to only one collector, and several updates sent before a
     * collector receives them merge into one.
     */
    override fun authTokenUpdatesFlow(): Flow<Unit> =
        authTokenUpdatedChannel
            .receiveAsFlow()

    companion object {

        private const val KEY_TOKEN = "token"
        private const val KEY_TYPE = "type"
        private const val KEY_EXPIRES_AT = "expires_at"
        private const val KEY_REFRESH_TOKEN = "refresh_token"
    }
}
