/*
 * Requests an MppQuote for a location id, a vrm and a start and end date. The ids here are
 * strings, not the Long space ids used by standard quotes.
 */
package com.welrivex.yourparkingspace.domain.usecase

import com.welrivex.yourparkingspace.auth.domain.models.ErrorType
import com.welrivex.yourparkingspace.auth.domain.models.Result
import com.welrivex.yourparkingspace.domain.models.mpp.quote.MppQuote
import java.util.Date

interface GetMppQuote {
    suspend fun execute(
        locationId: String,
        vrm: String,
        startDate: Date,
        endDate: Date
    ): Result<MppQuote>

    object Failed : ErrorType()
}
