/*
 * Loads the user's vehicles through the view model's getUserVehicles use case and returns its
 * Result unchanged.
 */
package com.welrivex.yourparkingspace.app.presentation.bookings.details

import com.welrivex.yourparkingspace.auth.domain.models.Result
import com.welrivex.yourparkingspace.domain.models.Vehicle

class VehicleFetcher(private val viewModel: BookingDetailsViewModel) {
    suspend operator fun invoke(): Result<List<Vehicle>> = viewModel.getUserVehicles.execute()
}
