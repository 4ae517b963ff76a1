/*
 * Returns the stored client token while it is unexpired; otherwise it fetches a new one from the
 * client token API and saves it to the client token store.
 */
package com.welrivex.yourparkingspace.auth.data.usecase

import com.welrivex.yourparkingspace.auth.data.api.ClientTokenApi
import com.welrivex.yourparkingspace.auth.data.store.AuthTokenStore
import com.welrivex.yourparkingspace.auth.di.qualifier.ClientToken
import com.welrivex.yourparkingspace.auth.domain.AuthToken
import com.welrivex.yourparkingspace.auth.domain.TimeProvider
import com.welrivex.yourparkingspace.auth.domain.usecase.GetClientToken
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import timber.log.Timber

class GetClientTokenImpl(
    private val clientTokenApi: ClientTokenApi,
    @ClientToken
    private val clientTokenStore: AuthTokenStore,
    private val timeProvider: TimeProvider
) : GetClientToken {

    override suspend fun execute(): AuthToken =
        withContext(Dispatchers.IO) {
            val existing = clientTokenStore.get()
            // The expiry check is strict, so a token whose expiresAt equals the current time
            // counts as expired and is replaced.
            if (existing != null && existing.expiresAt > timeProvider.getCurrentTime()) {
                return@withContext existing
            }

            Timber.d("Set client token")
            // Saving the new token also signals the store's update flow.
            clientTokenApi
                .authenticateClient()
                .also { token ->
                    clientTokenStore.set(token)
                }
        }
}
