/*
 * Deletes a vehicle by id through the account API and returns the outcome as a domain Result. The
 * call runs on the IO dispatcher, and a successful response is passed through as Success. Every
 * other response variant, and any thrown error, ends as an Error.
 */
package com.welrivex.yourparkingspace.data.account.usecase

import com.welrivex.yourparkingspace.auth.domain.models.GenericError
import com.welrivex.yourparkingspace.auth.domain.models.Result
import com.welrivex.yourparkingspace.auth.domain.models.getErrorResult
import com.welrivex.yourparkingspace.common.api.ApiResponse
import com.welrivex.yourparkingspace.data.account.api.AccountApi
import com.welrivex.yourparkingspace.domain.account.usecase.DeleteVehicle
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import timber.log.Timber

class DeleteVehicleImpl(
    private val accountApi: AccountApi,
) : DeleteVehicle {

    override suspend fun execute(id: Int): Result<Unit> = withContext(Dispatchers.IO) {
        try {
            // Only ApiResponse.Success counts as success; any other variant maps to GenericError.
            when (val response = accountApi.deleteVehicle(id)) {
                is ApiResponse.Success -> Result.Success(
                    response.response
                )
                else -> Result.Error(GenericError)
            }
        } catch (e: Throwable) {
            Timber.e("deleting vehicle from account")
            return@withContext e.getErrorResult()
        }
    }
}
