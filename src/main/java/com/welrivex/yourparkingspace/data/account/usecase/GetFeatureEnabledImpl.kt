/*
 * Asks the account API whether a named feature is enabled and returns the answer as a
 * Result<Boolean>, switching to the IO dispatcher for the call.
 */
package com.welrivex.yourparkingspace.data.account.usecase

import com.welrivex.yourparkingspace.auth.domain.models.GenericError
import com.welrivex.yourparkingspace.auth.domain.models.Result
import com.welrivex.yourparkingspace.auth.domain.models.getErrorResult
import com.welrivex.yourparkingspace.common.api.ApiResponse
import com.welrivex.yourparkingspace.data.account.api.AccountApi
import com.welrivex.yourparkingspace.domain.usecase.GetFeatureEnabled
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class GetFeatureEnabledImpl(
    private val accountApi: AccountApi,
) : GetFeatureEnabled {

    override suspend fun execute(feature: String): Result<Boolean> = withContext(Dispatchers.IO) {
        try {
            // A Success carries the Boolean straight through, and any other response becomes
            // GenericError; a thrown exception is converted by getErrorResult instead.
            when (val response = accountApi.getFeatureEnabled(feature)) {
                is ApiResponse.Success -> Result.Success(response.response)
                else -> Result.Error(GenericError)
            }
        } catch (e: Throwable) {
            return@withContext e.getErrorResult()
        }
    }
}
