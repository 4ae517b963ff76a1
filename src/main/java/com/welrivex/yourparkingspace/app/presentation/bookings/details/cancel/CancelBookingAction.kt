/*
 * Binds one booking to the cancel view model, so a no-argument click callback can request
 * cancelling it.
 */
package com.welrivex.yourparkingspace.app.presentation.bookings.details.cancel

import com.welrivex.yourparkingspace.domain.models.booking.Booking

internal class CancelBookingAction(
    private val viewModel: CancelBookingViewModel,
    private val booking: Booking,
) : () -> Unit {
    override fun invoke() {
        viewModel.cancelBooking(booking)
    }
}
