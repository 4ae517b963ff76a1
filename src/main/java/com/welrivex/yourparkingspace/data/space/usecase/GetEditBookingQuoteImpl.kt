/*
 * Requests a price quote for moving an existing booking to new start and end times. Both dates are
 * formatted with DateFormatProvider.apiDateFormat into an EditBookingQuoteRequest. The request is
 * sent through BookSpacesApi on the IO dispatcher, and the response is mapped to a Result of
 * ShortTermQuote. Unexpected responses and exceptions both end in getErrorResult.
 */
package com.welrivex.yourparkingspace.data.space.usecase

import com.welrivex.yourparkingspace.auth.domain.models.ErrorWithMessage
import com.welrivex.yourparkingspace.auth.domain.models.Result
import com.welrivex.yourparkingspace.auth.domain.models.getErrorResult
import com.welrivex.yourparkingspace.common.api.ApiResponse
import unnamed.DateFormatProvider
import com.welrivex.yourparkingspace.data.space.api.BookSpacesApi
import com.welrivex.yourparkingspace.data.space.api.models.EditBookingQuoteRequest
import com.welrivex.yourparkingspace.domain.models.quotes.ShortTermQuote
import com.welrivex.yourparkingspace.domain.usecase.GetEditBookingQuote
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Use case implementation for fetching a quote for an edited booking.
 *
 */
class GetEditBookingQuoteImpl (
    val bookSpacesApi: BookSpacesApi
) : GetEditBookingQuote {

    /**
     * bookingId selects the booking, and start and end are the proposed new window, passed to the
     * API unchanged apart from formatting.
     */
    override suspend fun execute(bookingId: Long, start: Date, end: Date): Result<ShortTermQuote> {
        return withContext(Dispatchers.IO) {
            try {
                // Format dates for the API
                val apiStart = DateFormatProvider.apiDateFormat.format(start)
                // Formatting sits inside the try, so an exception from the formatter also becomes
                // an error Result instead of escaping the coroutine.
                val apiEnd = DateFormatProvider.apiDateFormat.format(end)
                val request = EditBookingQuoteRequest(apiStart, apiEnd)
                // Get response
                when (val response = bookSpacesApi.getEditBookingQuote(bookingId, request)) {
                    is ApiResponse.Success -> {
                        Result.Success(response.response)
                    }

                    is ApiResponse.ResourceConflict -> {
                        // A conflict carries the server's message into ErrorWithMessage, so the
                        // caller receives that text instead of a fixed error.
                        Result.Error(
                            ErrorWithMessage(response.message)
                        )
                    }

                    is ApiResponse.ResourceNotFound -> {
                        // A not-found response maps to this use case's own BookingNotFound, a
                        // separate object from GetBookingDetails.BookingNotFound.
                        Result.Error(
                            GetEditBookingQuote.BookingNotFound
                        )
                    }

                    else -> {
                        // Unexpected response type
                        throw Exception()
                    }
                }
            } catch (e: Throwable) {
                // Handle exception
                e.getErrorResult()
            }
        }
    }
}
