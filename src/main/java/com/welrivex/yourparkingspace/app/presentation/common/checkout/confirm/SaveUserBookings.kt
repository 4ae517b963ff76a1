/*
 * Saves bookings to the view model's user booking DAO in one insert call. Each booking is wrapped
 * as a UserBooking with its id as a string and the user email, and a null email is stored as an
 * empty string.
 */
package com.welrivex.yourparkingspace.app.presentation.common.checkout.confirm

import com.welrivex.yourparkingspace.data.database.models.UserBooking
import com.welrivex.yourparkingspace.domain.models.booking.Booking

private class SaveUserBookings(
    private val model: ConfirmAndPayViewModel,
    private val bookings: List<Booking>,
    private val userEmail: String?,
) {

    suspend fun execute() {
        model.userBookingDao.insertBookings(
            bookings.map { booking ->
                UserBooking(
                    bookingId = booking.id.toString(),
                    userEmail = userEmail.orEmpty(),
                    booking = booking
                )
            }
        )
    }
}
