/*
 * Saves the given bookings locally as UserBooking rows, inserted in one call through the view
 * model's userBookingDao.
 */
package com.welrivex.yourparkingspace.app.presentation.common.checkout.confirm

import com.welrivex.yourparkingspace.data.database.models.ExpressUserRide
import com.welrivex.yourparkingspace.data.database.models.UserBooking
import com.welrivex.yourparkingspace.domain.models.booking.Booking

class BookingsSaveCoroutine(
    private val viewModel: ConfirmAndPayViewModel,
    private val bookings: List<Booking>,
    private val token: String?,
    private val expressRides: List<ExpressUserRide>,
) {
    suspend operator fun invoke() {
        viewModel.userBookingDao.insertBookings(bookings.map {
            // Each row is keyed by the booking id as text and carries the same token and the whole
            // expressRides list.
            UserBooking(
                "${it.id}",
                token ?: "",
                it,
                expressRides
            )
        })
    }

}
