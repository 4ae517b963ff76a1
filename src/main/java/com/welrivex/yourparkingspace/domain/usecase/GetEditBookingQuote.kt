/*
 * Prices a change to an existing booking's start and end dates and returns a ShortTermQuote.
 * BookingNotFound separates an unknown booking id from other failures.
 */
package com.welrivex.yourparkingspace.domain.usecase

import com.welrivex.yourparkingspace.auth.domain.models.ErrorType
import com.welrivex.yourparkingspace.auth.domain.models.Result
import com.welrivex.yourparkingspace.domain.models.quotes.ShortTermQuote
import java.util.Date

interface GetEditBookingQuote {
    suspend fun execute(bookingId: Long, start: Date, end: Date): Result<ShortTermQuote>

    object Failed : ErrorType()
    object BookingNotFound : ErrorType()
}
