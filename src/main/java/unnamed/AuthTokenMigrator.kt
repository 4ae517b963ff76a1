/*
 * On the IO dispatcher, reads a legacy client token and a legacy user token from two private
 * preference files, saves each complete one into its matching store, then wipes that file. Each
 * file is handled on its own, so an incomplete client token does not stop the user token from
 * moving.
 */
package unnamed

import android.content.Context
import android.content.SharedPreferences

import com.welrivex.yourparkingspace.auth.domain.AuthToken
import com.welrivex.yourparkingspace.auth.domain.usecase.MigrateAuthTokens

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

import timber.log.Timber

// Moves tokens saved in SharedPreferences into the token stores and clears the old entries
class AuthTokenMigrator(
    private val context: Context,
    private val clientTokenStore: AuthTokenStore,
    private val userTokenStore: AuthTokenStore,
    private val ioDispatcher: CoroutineDispatcher,
) : MigrateAuthTokens {
    override suspend fun execute() {
        withContext(ioDispatcher) {
            val clientPrefs = context.getSharedPreferences(CLIENT_TOKEN_PREFS, Context.MODE_PRIVATE)
            readToken(clientPrefs)?.let {
                clientTokenStore.saveToken(it)
                // Clearing runs only after saveToken returns, so if saving throws, the old entry
                // stays in place for a later attempt.
                clearToken(clientPrefs)
            }

            val userPrefs = context.getSharedPreferences(USER_TOKEN_PREFS, Context.MODE_PRIVATE)
            readToken(userPrefs)?.let {
                userTokenStore.saveToken(it)
                clearToken(userPrefs)
            }
        }
    }

    // A token needs a value, an expiry and a type; the refresh token is optional
    private fun readToken(prefs: SharedPreferences): AuthToken? =
        prefs.run {
            getString(KEY_TOKEN, null)?.let { token ->
                val refreshToken = getString(KEY_REFRESH_TOKEN, null)
                // -1 marks an absent expiry, so a stored expiry of exactly -1 also counts as
                // missing and makes the result null.
                getLong(KEY_EXPIRES_AT, -1L).takeIf { it != -1L }
                    ?.let { expiresAt ->
                        getString(KEY_TYPE, null)?.let { type ->
                            AuthToken(type, expiresAt, token, refreshToken)
                        }
                    }
            }
        }

    private fun clearToken(prefs: SharedPreferences) {
        Timber.d("token cleared")
        // clear() removes every key in the file, not just the four token keys, and apply() writes
        // to disk asynchronously.
        prefs.edit().clear().apply()
    }

    private companion object {
        const val KEY_TOKEN = "token"
        const val KEY_REFRESH_TOKEN = "refresh_token"
        const val KEY_TYPE = "type"
        const val KEY_EXPIRES_AT = "expires_at"
        const val CLIENT_TOKEN_PREFS = "client_token"
        const val USER_TOKEN_PREFS = "user_token"
    }
}
