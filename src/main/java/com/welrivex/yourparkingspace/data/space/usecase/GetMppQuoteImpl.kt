/*
 * Builds an MPP quote request from a location, a vrm and a start and end date, then sends it
 * through BookSpacesApi on the IO dispatcher. The ApiResponse becomes a Result. Success keeps the
 * quote, and not-found, conflict and HTTP errors carry their messages as ErrorWithMessage. Every
 * other outcome is turned into an error by getErrorResult.
 */
package com.welrivex.yourparkingspace.data.space.usecase

import com.welrivex.yourparkingspace.auth.domain.models.ErrorWithMessage
import com.welrivex.yourparkingspace.auth.domain.models.Result
import com.welrivex.yourparkingspace.auth.domain.models.getErrorResult
import com.welrivex.yourparkingspace.common.api.ApiResponse
import unnamed.formatDateAlternate
import com.welrivex.yourparkingspace.data.space.api.BookSpacesApi
import com.welrivex.yourparkingspace.data.space.api.models.mpp.quote.MppQuoteRequest
import com.welrivex.yourparkingspace.domain.models.mpp.quote.MppQuote
import com.welrivex.yourparkingspace.domain.usecase.GetMppQuote

import java.util.Date

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class GetMppQuoteImpl(
    val bookSpacesApi: BookSpacesApi
) : GetMppQuote {

    override suspend fun execute(
        locationId: String,
        vrm: String,
        startDate: Date,
        endDate: Date
    ): Result<MppQuote> = withContext(Dispatchers.IO) {
        // vrm is sent as the "vrm" field, and both dates share the MPP string format. A
        // formatting failure here is outside the try and reaches the caller.
        val request = MppQuoteRequest(
            locationId = locationId,
            vrm = vrm,
            startsAt = startDate.formatDateAlternate(),
            endDate = endDate.formatDateAlternate()
        )

        return@withContext try {
            val res = bookSpacesApi.getMppQuote(request)

            // Not-found and HTTP errors only become ErrorWithMessage when their message is
            // non-null. For example, a HttpError with a null statusMessage throws, and the catch
            // then turns it into getErrorResult's result.
            when(res) {
                is ApiResponse.Success -> Result.Success(res.response)
                is ApiResponse.ResourceNotFound -> Result.Error(
                    ErrorWithMessage(message = res.message ?: throw Exception())
                )
                is ApiResponse.ResourceConflict -> Result.Error(
                    ErrorWithMessage(message = res.message)
                )
                is ApiResponse.HttpError -> Result.Error(
                    ErrorWithMessage(message = res.statusMessage ?: throw Exception())
                )
                else -> throw Exception()
            }

        } catch (e: Throwable) {
            // This catch handles exceptions from the API call and the deliberate throws in the
            // when branches above.
            e.getErrorResult()
        }
    }
}
