/*
 * Wraps a view model and one fixed booking in a no-argument function object; each call asks that
 * view model to cancel that booking.
 */
package com.welrivex.yourparkingspace.app.presentation.bookings.cancelBooking

import com.welrivex.yourparkingspace.domain.models.Booking

private class CancelBookingAction(
    private val viewModel: CancelBookingViewModel,
    private val booking: Booking
) : () -> Unit {
    override fun invoke() {
        viewModel.cancelBooking(booking)
    }
}
