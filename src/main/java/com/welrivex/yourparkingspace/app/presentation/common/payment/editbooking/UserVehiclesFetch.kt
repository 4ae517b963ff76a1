/*
 * Loads the user's vehicles by running the Rx use case on the io scheduler and suspending until
 * its result arrives.
 */
package com.welrivex.yourparkingspace.app.presentation.common.payment.editbooking

import com.welrivex.yourparkingspace.auth.domain.models.Result
import com.welrivex.yourparkingspace.domain.models.Vehicle

import kotlinx.coroutines.rx3.await

private class UserVehiclesFetch(
    private val model: EditBookingViewModel,
) {
    suspend fun fetch(): Result<List<Vehicle>> {
        return model.getUserVehicles
            .execute()
            .subscribeOn(model.rxSchedulers.io)
            .await()
    }
}
