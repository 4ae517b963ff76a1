/*
 * Reads the booking's stored record from userBookingDao, using the id as a string, and copies its
 * Uber rides into the view model's uberRidesFlow.
 */
package com.welrivex.yourparkingspace.app.presentation.bookings.details

import com.welrivex.yourparkingspace.domain.models.booking.Booking
import kotlinx.coroutines.flow.update

class UberRidesLoader(private val viewModel: BookingDetailsViewModel, private val booking: Booking) {
    suspend operator fun invoke() {
        viewModel.userBookingDao
            .getBookingById(booking.id.toString())
            ?.run {
                // A null ride list is published as empty; a missing record leaves the flow
                // unchanged.
                val tempRides = uberRides.orEmpty()
                viewModel.uberRidesFlow.update { tempRides }
            }
    }
}
