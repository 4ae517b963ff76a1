/*
 * Exposes the view model's getUserVehicles use case as a suspending call, returning its Result of
 * vehicles unchanged.
 */
package com.welrivex.yourparkingspace.app.presentation.mpp

import com.welrivex.yourparkingspace.auth.domain.models.Result
import com.welrivex.yourparkingspace.domain.models.Vehicle

internal class FetchVehiclesVehicles(
    private val viewModel: MppCheckoutViewModel,
) {

    suspend operator fun invoke(): Result<List<Vehicle>> = viewModel.getUserVehicles.execute()
}
