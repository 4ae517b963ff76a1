/*
 * Loads the user's vehicles by subscribing the use case's Rx call on the IO scheduler and
 * suspending until its Result arrives.
 */
package com.welrivex.yourparkingspace.app.presentation.common.payment.editbooking

import com.welrivex.yourparkingspace.auth.domain.models.Result
import com.welrivex.yourparkingspace.domain.models.Vehicle
import kotlinx.coroutines.rx3.await

/**
 * Simple wrapper around the use-case.
 */
internal suspend fun EditBookingViewModel.userVehicles(): Result<List<Vehicle>> {
    return getUserVehicles
        .execute()
        .subscribeOn(rxSchedulers.io)
        .await()
}
