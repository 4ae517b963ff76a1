/*
 * Quotes an extension identified by the original quote's id and a new end date, returning an
 * MppQuote in a Result with Failed as error.
 */
package com.welrivex.yourparkingspace.domain.usecase

import com.welrivex.yourparkingspace.auth.domain.models.ErrorType
import com.welrivex.yourparkingspace.auth.domain.models.Result
import com.welrivex.yourparkingspace.domain.models.mpp.quote.MppQuote
import java.util.Date

interface GetMppExtensionQuote {
    suspend fun execute(originalQuoteId: String, newEndDate: Date): Result<MppQuote>
    object Failed : ErrorType()
}
