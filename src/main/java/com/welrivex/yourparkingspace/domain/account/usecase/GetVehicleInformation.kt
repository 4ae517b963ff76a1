/*
 * Declares looking up VehicleData for a vrn string. refreshDataIfUnroadworthy is a nullable flag
 * that defaults to null, so callers may pass only the vrn.
 */
package com.welrivex.yourparkingspace.domain.account.usecase

import com.welrivex.yourparkingspace.auth.domain.models.ErrorType
import com.welrivex.yourparkingspace.auth.domain.models.Result
import com.welrivex.yourparkingspace.domain.models.VehicleData

interface GetVehicleInformation {
    suspend fun execute(
        vrn: String,
        refreshDataIfUnroadworthy: Boolean? = null
    ): Result<VehicleData>

    object Failed : ErrorType()
}
