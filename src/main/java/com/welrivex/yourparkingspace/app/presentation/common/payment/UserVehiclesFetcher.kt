/*
 * Loads the user's vehicles through the view model's use case, subscribing on the io scheduler and
 * suspending until the Result arrives.
 */
package com.welrivex.yourparkingspace.app.presentation.common.payment

import com.welrivex.yourparkingspace.auth.domain.models.Result
import com.welrivex.yourparkingspace.domain.models.Vehicle

import kotlinx.coroutines.rx3.await

class UserVehiclesFetcher(
    private val model: ConfirmPayViewModel
) {

    suspend operator fun invoke(): Result<List<Vehicle>> =
            model.getUserVehicles.execute()
                .subscribeOn(model.rxSchedulers.io)
                .await()

}
