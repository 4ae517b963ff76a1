/*
 * Prices several booking sessions for one space in a single call, returning one MultiQuote rather
 * than a quote per session, with Failed as the declared error.
 */
package com.welrivex.yourparkingspace.domain.usecase

import com.welrivex.yourparkingspace.auth.domain.models.ErrorType
import com.welrivex.yourparkingspace.auth.domain.models.Result
import com.welrivex.yourparkingspace.domain.models.booking.BookingSession
import com.welrivex.yourparkingspace.domain.models.quotes.MultiQuote

interface GetMultiQuote {
    suspend fun execute(spaceId: Long, bookingSessions: List<BookingSession>): Result<MultiQuote>

    object Failed : ErrorType()
}
