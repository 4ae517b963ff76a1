/*
 * Asks BookSpacesApi for a quote that extends an existing MPP quote to a new end date, working on
 * the IO dispatcher. The new end date is formatted into an MppExtensionQuoteRequest and sent with
 * the original quote id. The reply is then mapped to a Result in the same way as the other quote
 * use cases.
 */
package com.welrivex.yourparkingspace.data.space.usecase

import com.welrivex.yourparkingspace.auth.domain.models.ErrorWithMessage
import com.welrivex.yourparkingspace.auth.domain.models.Result
import com.welrivex.yourparkingspace.auth.domain.models.getErrorResult
import com.welrivex.yourparkingspace.common.api.ApiResponse
import unnamed.formatDateAlternate
import com.welrivex.yourparkingspace.data.space.api.BookSpacesApi
import com.welrivex.yourparkingspace.data.space.api.models.mpp.quote.MppExtensionQuoteRequest
import com.welrivex.yourparkingspace.domain.models.mpp.quote.MppQuote
import com.welrivex.yourparkingspace.domain.usecase.GetMppExtensionQuote

import java.util.Date

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class GetMppExtensionQuoteImpl(
    val bookSpacesApi: BookSpacesApi
) : GetMppExtensionQuote {

    override suspend fun execute(
        originalQuoteId: String,
        newEndDate: Date
    ): Result<MppQuote> = withContext(Dispatchers.IO) {
        // The date is formatted before the try block. If formatting throws, that exception reaches
        // the caller instead of becoming an error Result.
        val request = MppExtensionQuoteRequest(endsAt = newEndDate.formatDateAlternate())

        return@withContext try {
            val res = bookSpacesApi.getMppExtensionQuote(originalQuoteId, request)

            // A conflict keeps the server's message as it is.
            when(res) {
                is ApiResponse.Success -> Result.Success(res.response)
                is ApiResponse.ResourceConflict -> Result.Error(
                    ErrorWithMessage(message = res.message)
                )
                else -> throw Exception()
            }
        } catch (e: Throwable) {
            e.getErrorResult()
        }
    }
}
