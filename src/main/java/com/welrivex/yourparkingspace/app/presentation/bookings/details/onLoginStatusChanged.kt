package com.welrivex.yourparkingspace.app.presentation.bookings.details

/**
 * Runs on every login state change, but acts only on login.
 */
fun BookingDetailsViewModel.onLoginStatusChanged(loggedIn: Boolean) {
    // If the user logged in then refresh their vehicles
    if (loggedIn) setUserVehicles()
    // Don't need to do anything if they logged out
}
