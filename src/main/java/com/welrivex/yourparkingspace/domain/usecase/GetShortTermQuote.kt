/*
 * Requests a short-term quote for a space id from a ShortTermQuoteRequest. GetEditBookingQuote
 * returns the same ShortTermQuote type for changes to existing bookings.
 */
package com.welrivex.yourparkingspace.domain.usecase

import com.welrivex.yourparkingspace.auth.domain.models.ErrorType
import com.welrivex.yourparkingspace.auth.domain.models.Result
import com.welrivex.yourparkingspace.data.space.api.models.ShortTermQuoteRequest
import com.welrivex.yourparkingspace.domain.models.quotes.ShortTermQuote

interface GetShortTermQuote {
    suspend fun execute(spaceId: Long, request: ShortTermQuoteRequest): Result<ShortTermQuote>

    object Failed : ErrorType()
}
