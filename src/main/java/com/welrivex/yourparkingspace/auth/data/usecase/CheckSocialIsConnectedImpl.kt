/*
 * Checks through the auth API whether a social provider token is linked to an account. The request
 * runs on the IO dispatcher and the boolean answer comes back as a Result.
 */
package com.welrivex.yourparkingspace.auth.data.usecase

import com.welrivex.yourparkingspace.auth.data.api.AuthApi
import com.welrivex.yourparkingspace.auth.domain.models.Result
import com.welrivex.yourparkingspace.auth.domain.models.SocialProvider
import com.welrivex.yourparkingspace.auth.domain.usecase.CheckSocialIsConnected
import com.welrivex.yourparkingspace.common.api.ApiResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class CheckSocialIsConnectedImpl(
    private val authApi: AuthApi
) : CheckSocialIsConnected {

    override suspend fun execute(
        provider: SocialProvider,
        token: String,
        firstName: String?,
        lastName: String?
    ): Result<Boolean> =
        withContext(Dispatchers.IO) {
            // The optional first and last names are passed through unchanged, null included. Any
            // exception from the call propagates to the caller instead of becoming Failed.
            val response = authApi.checkSocialConnected(
                provider,
                token,
                firstName,
                lastName
            )
            // Every non-success response collapses into Failed; its details are not
            // passed on.
            when (response) {
                is ApiResponse.Success -> Result.Success(response.response)
                else -> Result.Error(CheckSocialIsConnected.Failed)
            }
        }
}
