package com.welrivex.yourparkingspace.domain.account.usecase

import com.welrivex.yourparkingspace.auth.domain.models.ErrorType
import com.welrivex.yourparkingspace.auth.domain.models.Result
import com.welrivex.yourparkingspace.domain.models.Vehicle
import com.welrivex.yourparkingspace.domain.models.VehicleData

interface AddVehicle {
    /**
     * The default flag falls back to false and customData to null, so the vrn alone is
     * enough.
     */
    suspend fun execute(
        vrn: String,
        default: Boolean = false,
        customData: VehicleData? = null
    ): Result<Vehicle>

    object Failed : ErrorType()
}
