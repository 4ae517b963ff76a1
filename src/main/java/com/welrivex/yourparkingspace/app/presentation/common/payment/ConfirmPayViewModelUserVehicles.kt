/*
 * Fetches the user's vehicles by subscribing the Rx source on the model's io scheduler and
 * suspending until it delivers its Result.
 */
package com.welrivex.yourparkingspace.app.presentation.common.payment

import com.welrivex.yourparkingspace.auth.domain.models.Result
import com.welrivex.yourparkingspace.domain.models.Vehicle

import kotlinx.coroutines.rx3.await

class ConfirmPayViewModelUserVehicles(
  private val model: ConfirmPayViewModel,
) {
  suspend operator fun invoke(): Result<List<Vehicle>> = with(model) {
    getUserVehicles.execute()
      .subscribeOn(rxSchedulers.io)
      .await()
  }
}
