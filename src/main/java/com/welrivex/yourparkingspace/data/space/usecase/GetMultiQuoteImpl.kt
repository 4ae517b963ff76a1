/*
 * Turns each booking session into an API session with formatted start and end times and product
 * variants. It sends them all for the space in one multi-quote request on the IO dispatcher, then
 * maps the reply to a Result. A successful reply yields the returned multi quote, and a resource
 * conflict becomes an error carrying the server's message. Every other reply, and any thrown
 * exception, ends up as the error result from getErrorResult.
 */
package com.welrivex.yourparkingspace.data.space.usecase

import com.welrivex.yourparkingspace.auth.domain.models.ErrorWithMessage
import com.welrivex.yourparkingspace.auth.domain.models.Result
import com.welrivex.yourparkingspace.auth.domain.models.getErrorResult
import com.welrivex.yourparkingspace.common.api.ApiResponse
import unnamed.formatDate
import com.welrivex.yourparkingspace.data.space.api.BookSpacesApi
import com.welrivex.yourparkingspace.data.space.api.models.MultiQuoteRequest
import com.welrivex.yourparkingspace.data.space.api.models.Session
import com.welrivex.yourparkingspace.domain.models.ancillaryProducts.toApiRequestProductVariantList
import com.welrivex.yourparkingspace.domain.models.booking.BookingSession
import com.welrivex.yourparkingspace.domain.models.quotes.MultiQuote
import com.welrivex.yourparkingspace.domain.usecase.GetMultiQuote
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Get a multi quote for one or more sessions
 */
class GetMultiQuoteImpl(
    private val bookSpacesApi: BookSpacesApi
) : GetMultiQuote {

    override suspend fun execute(
        spaceId: Long,
        bookingSessions: List<BookingSession>
    ): Result<MultiQuote> = withContext(Dispatchers.IO) {
        return@withContext runCatching {
            // Sessions keep the order of bookingSessions, and an empty list still sends a request
            // with an empty quotes list.
            val sessions = bookingSessions.map {
                Session(
                    quoteId = it.quoteId,
                    start = it.start.formatDate(),
                    end = it.end.formatDate(),
                    products = it.products.toApiRequestProductVariantList()
                )
            }

            // Any response other than Success or ResourceConflict throws, so getOrElse maps it
            // through getErrorResult the same way as a network or formatting failure.
            return@runCatching when (val response =
                bookSpacesApi.getMultiQuote(spaceId, MultiQuoteRequest(quotes = sessions))) {
                is ApiResponse.Success -> Result.Success(response.response)
                is ApiResponse.ResourceConflict -> Result.Error(ErrorWithMessage(response.message))
                else -> throw Exception()
            }
        }.getOrElse { it.getErrorResult() }
    }
}
