/*
 * Cancels a booking and turns the API response into a domain Result, running the call on
 * Dispatchers.IO. A successful response gives Success(Unit), and a ResourceConflict keeps its
 * server message. Any other response, and any thrown exception, ends in the catch block and
 * becomes a generic error result.
 */
package com.welrivex.yourparkingspace.app.data.usecase.bookings

import com.welrivex.yourparkingspace.app.data.api.BookingApi
import com.welrivex.yourparkingspace.app.domain.usecase.bookings.CancelBooking
import com.welrivex.yourparkingspace.auth.domain.models.Result
import com.welrivex.yourparkingspace.auth.domain.models.getErrorResult
import com.welrivex.yourparkingspace.auth.domain.models.toResultErrorWithMessage
import com.welrivex.yourparkingspace.common.api.ApiResponse
import com.welrivex.yourparkingspace.data.space.api.models.BookingCancellationRequest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class CancelBookingImpl constructor(
    private val bookingApi: BookingApi,
) : CancelBooking {

    override suspend fun execute(id: Long, cancellationRequest: BookingCancellationRequest): Result<Unit> = withContext(Dispatchers.IO) {
        try {
            when (val response = bookingApi.cancelBooking(id, cancellationRequest)) {
                is ApiResponse.Success -> Result.Success(Unit)
                is ApiResponse.ResourceConflict -> response.toResultErrorWithMessage()
                else -> throw Exception()
            }
        } catch (throwable: Throwable) {
            throwable.getErrorResult()
        }
    }
}
