/*
 * Requests a long-term quote for a space id from a LongTermQuoteRequest and returns the
 * LongTermQuote in a Result, with Failed declared for errors.
 */
package com.welrivex.yourparkingspace.domain.usecase

import com.welrivex.yourparkingspace.auth.domain.models.ErrorType
import com.welrivex.yourparkingspace.auth.domain.models.Result
import com.welrivex.yourparkingspace.data.space.api.models.LongTermQuoteRequest
import com.welrivex.yourparkingspace.domain.models.quotes.LongTermQuote

interface GetLongTermQuote {
    suspend fun execute(spaceId: Long, request: LongTermQuoteRequest): Result<LongTermQuote>

    object Failed : ErrorType()
}
