/*
 * Looks up vehicle data for the given vrn through the use case and hands its Result back unchanged
 * to the suspending caller.
 */
package com.welrivex.yourparkingspace.app.presentation.common.payment.cashless

import com.welrivex.yourparkingspace.auth.domain.models.Result
import com.welrivex.yourparkingspace.domain.account.usecase.GetVehicleInformation
import com.welrivex.yourparkingspace.domain.models.VehicleData

suspend fun fetchVehicleInformation(
    getVehicleInformation: GetVehicleInformation,
    vrn: String
): Result<VehicleData> {
    return getVehicleInformation.execute(vrn)
}
