/*
 * Fetches a short-term quote for a space on the IO dispatcher and wraps the outcome in a Result. A
 * success yields the quote, a conflict yields ErrorWithMessage carrying the server message, and
 * every other reply or thrown error is mapped by getErrorResult.
 */
package com.welrivex.yourparkingspace.data.space.usecase

import com.welrivex.yourparkingspace.auth.domain.models.ErrorWithMessage
import com.welrivex.yourparkingspace.auth.domain.models.Result
import com.welrivex.yourparkingspace.auth.domain.models.getErrorResult
import com.welrivex.yourparkingspace.common.api.ApiResponse
import com.welrivex.yourparkingspace.data.space.api.BookSpacesApi
import com.welrivex.yourparkingspace.data.space.api.models.ShortTermQuoteRequest
import com.welrivex.yourparkingspace.domain.models.quotes.ShortTermQuote
import com.welrivex.yourparkingspace.domain.usecase.GetShortTermQuote
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class GetShortTermQuoteImpl(
    private val bookSpacesApi: BookSpacesApi
) : GetShortTermQuote {

    override suspend fun execute(
        spaceId: Long,
        request: ShortTermQuoteRequest
    ): Result<ShortTermQuote> = withContext(Dispatchers.IO) {
        try {
            when (val response = bookSpacesApi.getShortTermQuote(spaceId, request)) {
                is ApiResponse.Success -> Result.Success(response.response)
                is ApiResponse.ResourceConflict -> Result.Error(ErrorWithMessage(response.message))
                else -> throw Exception()
            }
        } catch (t: Throwable) {
            t.getErrorResult()
        }
    }
}
