package unnamed

import com.welrivex.yourparkingspace.auth.domain.TimeProvider
import com.welrivex.yourparkingspace.auth.domain.usecase.RefreshUserToken
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

/**
 * Use case for refreshing a user access token if it has expired
 */
class RefreshUserTokenImpl(
    private val userTokenStore: AuthTokenStore,
    private val authApi: AuthApi,
    private val timeProvider: TimeProvider,
    private val ioDispatcher: CoroutineDispatcher
) : RefreshUserToken {

    /**
     * Runs on ioDispatcher and returns without doing anything when no token is stored.
     */
    override suspend fun execute(): Unit = withContext(ioDispatcher) {
        // Get the user token if there is one in the store
        val userToken = userTokenStore.get() ?: return@withContext

        // Without a refresh token the stored token is left as is, even when expired.
        userToken.refreshToken?.let { refreshToken ->
            if (timeProvider.getCurrentTime() >= userToken.expiresAt) {
                // Runs once the current time reaches expiresAt, equal included; if this throws,
                // nothing is saved.
                val token = authApi.refreshToken(refreshToken)

                userTokenStore.saveToken(token)
            }
        }
    }
}
