/*
 * Sends a forgot-password request for an email through the auth API on the IO dispatcher and
 * reports the outcome as a Result.
 */
package com.welrivex.yourparkingspace.auth.data.usecase

import com.welrivex.yourparkingspace.auth.data.api.AuthApi
import com.welrivex.yourparkingspace.auth.domain.models.Result
import com.welrivex.yourparkingspace.auth.domain.models.getErrorResult
import com.welrivex.yourparkingspace.auth.domain.usecase.ForgotPassword
import com.welrivex.yourparkingspace.common.api.ApiResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ForgotPasswordImpl(
    private val authApi: AuthApi
) : ForgotPassword {

    override suspend fun execute(email: String): Result<Unit> =
        withContext(Dispatchers.IO) {
            runCatching {
                // Success and ResourceConflict both count as success. Any other response, or an
                // exception from the call, is turned into an error by getErrorResult.
                when (val response = authApi.forgotPassword(email)) {
                    is ApiResponse.Success,
                    is ApiResponse.ResourceConflict -> Unit
                    else -> throw Exception()
                }
            }.fold(
                { Result.Success(Unit) },
                { it.getErrorResult() }
            )
        }
}
