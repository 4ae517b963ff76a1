/*
 * Requests an all-day upsell quote for a space between a start and an end date, returned in a
 * Result with Failed as its declared error.
 */
package com.welrivex.yourparkingspace.domain.usecase

import com.welrivex.yourparkingspace.auth.domain.models.ErrorType
import com.welrivex.yourparkingspace.auth.domain.models.Result
import com.welrivex.yourparkingspace.domain.models.quotes.UpsellQuote
import java.util.Date

interface GetAllDayUpsellQuote {
    suspend fun execute(spaceId: Long, start: Date, end: Date): Result<UpsellQuote>

    object Failed : ErrorType()
}
