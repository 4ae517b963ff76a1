/*
 * Ties a booking and its id to a user email, with optional rides that default to null.
 */
package com.welrivex.yourparkingspace.data.database.models

import com.welrivex.yourparkingspace.domain.models.booking.Booking

data class UserBooking(
    val bookingId: String,
    val userEmail: String,
    val booking: Booking,
    val uberRides: List<ExpressUserRide>? = null
)
