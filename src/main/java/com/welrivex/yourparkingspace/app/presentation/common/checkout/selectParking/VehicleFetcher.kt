/*
 * Wraps the view model's user-vehicle use case and returns its Result as is, with no failure
 * handling here.
 */
package com.welrivex.yourparkingspace.app.presentation.common.checkout.selectParking

import com.welrivex.yourparkingspace.auth.domain.models.Result
import com.welrivex.yourparkingspace.domain.models.Vehicle

/**
 * Loads the user's vehicles.
 */
private class VehicleFetcher(
    private val viewModel: SelectParkingViewModel,
) {
    suspend fun fetch(): Result<List<Vehicle>> = viewModel.getUserVehicles.execute()
}
