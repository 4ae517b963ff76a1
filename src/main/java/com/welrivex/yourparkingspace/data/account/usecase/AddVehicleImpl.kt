/*
 * Adds a vehicle from vrn, a default flag and optional custom data through AccountApi on the IO
 * dispatcher, and returns the created Vehicle on success.
 */
package com.welrivex.yourparkingspace.data.account.usecase

import com.welrivex.yourparkingspace.auth.domain.models.Result
import com.welrivex.yourparkingspace.auth.domain.models.getErrorResult
import com.welrivex.yourparkingspace.common.api.ApiResponse
import com.welrivex.yourparkingspace.data.account.api.AccountApi
import com.welrivex.yourparkingspace.domain.account.usecase.AddVehicle
import com.welrivex.yourparkingspace.domain.models.Vehicle
import com.welrivex.yourparkingspace.domain.models.VehicleData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class AddVehicleImpl(private val accountApi: AccountApi) : AddVehicle {

    override suspend fun execute(vrn: String, default: Boolean, customData: VehicleData?): Result<Vehicle> = withContext(Dispatchers.IO) {
        try {

            val response = accountApi.addVehicle(vrn, default, customData)

            // Every non-Success response is turned into a thrown Exception. That way it shares the
            // catch path, and getErrorResult, with exceptions raised by addVehicle itself.
            if(response is ApiResponse.Success) {
                return@withContext Result.Success(response.response)
            } else {
                throw Exception()
            }
        } catch (error: Throwable) {
            return@withContext error.getErrorResult()
        }
    }
}
