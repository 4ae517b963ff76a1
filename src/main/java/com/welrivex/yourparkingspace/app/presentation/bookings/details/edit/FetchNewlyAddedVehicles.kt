/*
 * Reloads the user's vehicles through the same use case as fetchUserVehicles.
 */
package com.welrivex.yourparkingspace.app.presentation.bookings.details.edit

private suspend fun EditBookingViewModel.fetchNewlyAddedVehicles() =
    getUserVehicles.execute()
