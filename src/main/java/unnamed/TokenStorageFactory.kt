/*
 * Creates SecureAuthTokenStore instances for client and user tokens that differ only in the name
 * string passed; each call builds a new store.
 */
package unnamed

import android.content.Context

class TokenStorageFactory {
    fun getSecureClientTokenStorage(context: Context): AuthTokenStore = SecureAuthTokenStore(context, "secure_client_token")

    fun getSecureUserTokenStorage(context: Context): AuthTokenStore = SecureAuthTokenStore(context, "secure_user_token")
}
