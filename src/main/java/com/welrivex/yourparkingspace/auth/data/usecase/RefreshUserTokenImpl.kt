package com.welrivex.yourparkingspace.auth.data.usecase

import com.welrivex.yourparkingspace.auth.data.api.AuthApi
import com.welrivex.yourparkingspace.auth.data.store.AuthTokenStore
import com.welrivex.yourparkingspace.auth.di.qualifier.UserToken
import com.welrivex.yourparkingspace.auth.domain.TimeProvider
import com.welrivex.yourparkingspace.auth.domain.usecase.RefreshUserToken
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class RefreshUserTokenImpl(
    @UserToken private val userTokenStore: AuthTokenStore,
    private val authApi: AuthApi,
    private val timeProvider: TimeProvider
) : RefreshUserToken {

    /**
     * Calls the API only when a stored token has a refresh token and is expired.
     */
    override suspend fun execute() = withContext(Dispatchers.IO) {
        val currentUserToken = userTokenStore.get()

        // If there is no user token then no refresh needs to be made, so return early.
        if (currentUserToken == null) {
            return@withContext
        }

        // If there is no refresh token then we should not call refresh
        val refreshToken = currentUserToken.refreshToken ?: return@withContext

        // If the current token is not expired then we do not need to refresh, so return early
        if (timeProvider.getCurrentTime() < currentUserToken.expiresAt) {
            return@withContext
        }

        // A failed refresh throws before set, so the old token stays stored.
        val refreshedUserToken = authApi.refreshUserToken(refreshToken)
        userTokenStore.set(refreshedUserToken)
    }
}
