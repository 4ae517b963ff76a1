/*
 * Sets or clears the default flag of the vehicle with the given id through the account API on the
 * IO dispatcher, returning a Result<Unit>. A success response maps to Result.Success, and every
 * failure maps to GenericError.
 */
package com.welrivex.yourparkingspace.data.account.usecase

import com.welrivex.yourparkingspace.auth.domain.models.GenericError
import com.welrivex.yourparkingspace.auth.domain.models.Result
import com.welrivex.yourparkingspace.common.api.ApiResponse
import com.welrivex.yourparkingspace.data.account.api.AccountApi
import com.welrivex.yourparkingspace.domain.account.usecase.UpdateVehicleDefault
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import timber.log.Timber

class UpdateVehicleDefaultImpl(
    private val accountApi: AccountApi
) : UpdateVehicleDefault {

    override suspend fun execute(id: Int, newValue: Boolean): Result<Unit> = withContext(Dispatchers.IO) {
        return@withContext runCatching {
            when (accountApi.updateVehicleDefault(id, newValue)) {
                is ApiResponse.Success -> Result.Success(Unit)
                else -> Result.Error(GenericError)
            }
        }.getOrElse { e ->
            Timber.e(e, "updating vehicle default")
            // Only thrown exceptions are logged through Timber, while a non-success response
            // becomes the same error without any log entry.
            Result.Error(GenericError)
        }
    }
}
