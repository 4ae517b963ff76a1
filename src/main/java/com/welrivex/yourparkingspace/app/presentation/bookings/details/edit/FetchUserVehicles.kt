/*
 * Loads the user's vehicles through the view model's getUserVehicles use case.
 */
package com.welrivex.yourparkingspace.app.presentation.bookings.details.edit

private suspend fun EditBookingViewModel.fetchUserVehicles() =
    getUserVehicles.execute()
