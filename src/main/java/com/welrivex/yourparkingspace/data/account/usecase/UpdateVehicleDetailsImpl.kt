/*
 * Sends new details for the vehicle with the given id to the account API on the IO dispatcher and
 * returns the updated Vehicle wrapped in a Result. A non-success response and a thrown exception
 * both become GenericError, so callers cannot tell them apart.
 */
package com.welrivex.yourparkingspace.data.account.usecase

import com.welrivex.yourparkingspace.auth.domain.models.GenericError
import com.welrivex.yourparkingspace.auth.domain.models.Result
import com.welrivex.yourparkingspace.common.api.ApiResponse
import com.welrivex.yourparkingspace.data.account.api.AccountApi
import com.welrivex.yourparkingspace.domain.account.usecase.UpdateVehicleDetails
import com.welrivex.yourparkingspace.domain.models.Vehicle
import com.welrivex.yourparkingspace.domain.models.VehicleData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class UpdateVehicleDetailsImpl(
    private val accountApi: AccountApi
) : UpdateVehicleDetails {

    override suspend fun execute(
        id: Int,
        newDetails: VehicleData
    ): Result<Vehicle> = withContext(Dispatchers.IO) {
        return@withContext runCatching {
            // The response is bound to a name so the Success branch can return its response
            // payload as the updated Vehicle.
            when (val response = accountApi.updateVehicleDetails(id, newDetails)) {
                is ApiResponse.Success -> Result.Success(response.response)
                else -> Result.Error(GenericError)
            }
        }.getOrElse { Result.Error(GenericError) }
    }
}
