/*
 * Fetches the user's vehicles by running the suspending use case and passing its Result straight
 * back.
 */
package com.welrivex.yourparkingspace.app.presentation.common.payment.cashless

import com.welrivex.yourparkingspace.auth.domain.models.Result
import com.welrivex.yourparkingspace.domain.models.Vehicle
import com.welrivex.yourparkingspace.domain.usecase.GetUserVehicles

suspend fun fetchUserVehicles(getUserVehicles: GetUserVehicles): Result<List<Vehicle>> {
    return getUserVehicles.executeSuspending()
}
