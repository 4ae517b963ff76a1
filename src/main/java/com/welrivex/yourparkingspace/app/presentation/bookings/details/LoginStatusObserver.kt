/*
 * Notifies the view model of a login change only when invoked with loggedIn true; false is
 * ignored.
 */
package com.welrivex.yourparkingspace.app.presentation.bookings.details

class LoginStatusObserver(private val viewModel: BookingDetailsViewModel) {
    suspend operator fun invoke(loggedIn: Boolean) {
        if (loggedIn)
            viewModel.onLoginStatusChanged()
    }
}
