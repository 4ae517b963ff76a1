/*
 * Contract for replacing the details of the vehicle with the given id; a successful Result carries
 * the resulting Vehicle.
 */
package com.welrivex.yourparkingspace.domain.account.usecase

import com.welrivex.yourparkingspace.auth.domain.models.ErrorType
import com.welrivex.yourparkingspace.auth.domain.models.Result
import com.welrivex.yourparkingspace.domain.models.Vehicle
import com.welrivex.yourparkingspace.domain.models.VehicleData

interface UpdateVehicleDetails {

    /**
     * An error type that implementations can use to report a failed update.
     */
    object Failed : ErrorType()

    suspend fun execute(
        id: Int,
        newDetails: VehicleData,
    ): Result<Vehicle>
}
