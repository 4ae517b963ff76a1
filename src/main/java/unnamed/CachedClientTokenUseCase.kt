package unnamed

import com.welrivex.yourparkingspace.auth.domain.AuthToken
import com.welrivex.yourparkingspace.auth.domain.TimeProvider
import com.welrivex.yourparkingspace.auth.domain.models.Result
import com.welrivex.yourparkingspace.auth.domain.usecase.GetClientToken
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

/**
 * This will check if there is a client token stored locally and return it.
 * If there is no local token or it has expired we will fetch a new token and cache it
 */
class CachedClientTokenUseCase(
    private val clientTokenApi: ClientTokenApi,
    private val clientTokenStore: AuthTokenStore,
    private val timeProvider: TimeProvider,
    private val ioDispatcher: CoroutineDispatcher
) : GetClientToken {
    override suspend fun execute(): Result<AuthToken> {
        return withContext(ioDispatcher) {
            // Any exception from the store, clock or API becomes GetClientToken.Failed, and its
            // cause is dropped.
            runCatching {
                val cacheToken = clientTokenStore.get()?.takeIf {
                    // A token whose expiry equals the current time counts as expired and is
                    // fetched again.
                    it.expiresAt > timeProvider.getCurrentTime()
                }

                // The new token is saved before it is returned, so a failed save fails the whole
                // call.
                cacheToken ?: clientTokenApi.fetchClientToken().also {
                    clientTokenStore.saveToken(it)
                }
            }.fold(
                onSuccess = { authToken ->
                    Result.Success(authToken)
                },
                onFailure = {
                    Result.Error(GetClientToken.Failed)
                }
            )
        }
    }
}
