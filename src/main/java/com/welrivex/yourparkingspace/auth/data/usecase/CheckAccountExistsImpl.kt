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
            val response = authApi.checkAccountExists(email.orEmpty())
            // Any non-success response maps to false, so a failed call reads the same as "no
            // account".
            Result.Success(
                when (response) {
                    is ApiResponse.Success -> response.response
                    else -> false
                }
            )
        }
}
