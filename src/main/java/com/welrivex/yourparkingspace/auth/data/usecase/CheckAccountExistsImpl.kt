/*
 * Asks the auth API on the IO dispatcher whether an account exists for an email, and wraps the
 * boolean answer in a Result.
 */
package com.welrivex.yourparkingspace.auth.data.usecase

import com.welrivex.yourparkingspace.auth.data.api.AuthApi
import com.welrivex.yourparkingspace.auth.domain.models.Result
import com.welrivex.yourparkingspace.auth.domain.usecase.CheckAccountExists
import com.welrivex.yourparkingspace.common.api.ApiResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class CheckAccountExistsImpl(
    private val authApi: AuthApi
) : CheckAccountExists {

    override suspend fun execute(email: String?): Result<Boolean> =
        withContext(Dispatchers.IO) {
            // A null email is sent as an empty string rather than rejected, and exceptions thrown
            // by the call are not caught here.
            val response = authApi.checkAccountExists(email.orEmpty())
            // Any non-success response maps to Failed, so a failed call never reads as "no
            // account".
            when (response) {
                is ApiResponse.Success -> Result.Success(response.response)
                else -> Result.Error(CheckAccountExists.Failed)
            }
        }
}
