/*
 * Loads a single booking by its id; callers can tell a missing booking (BookingNotFound) apart
 * from other failures (Failed).
 */
package com.welrivex.yourparkingspace.domain.usecase

import com.welrivex.yourparkingspace.auth.domain.models.ErrorType
import com.welrivex.yourparkingspace.auth.domain.models.Result
import com.welrivex.yourparkingspace.domain.models.booking.Booking

interface GetBookingDetails {
    suspend fun execute(bookingId: Long): Result<Booking>

    object Failed : ErrorType()

    object BookingNotFound : ErrorType()
}
