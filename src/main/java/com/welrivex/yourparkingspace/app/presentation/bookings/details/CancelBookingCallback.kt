/*
 * Asks the view model to cancel the held booking by its id only when invoked with a true result;
 * false does nothing and errorType is ignored.
 */
package com.welrivex.yourparkingspace.app.presentation.bookings.details

import com.welrivex.yourparkingspace.auth.domain.models.ErrorType
import com.welrivex.yourparkingspace.domain.models.booking.Booking

class CancelBookingCallback(private val viewModel: BookingDetailsViewModel, private val booking: Booking): (Boolean, ErrorType?) -> Unit {
    override fun invoke(result: Boolean, errorType: ErrorType?) {
        if (result)
            viewModel.cancelBooking(booking.id)
    }

}
