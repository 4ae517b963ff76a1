/*
 * Loads the booking cancellation reasons on the IO dispatcher, taking no parameters. A Success
 * response's payload is returned as Result.Success; any other response is thrown and, like any
 * exception from the call, becomes the Result from getErrorResult.
 */
package com.welrivex.yourparkingspace.app.data.usecase.bookings

import com.welrivex.yourparkingspace.app.data.api.BookingApi
import com.welrivex.yourparkingspace.app.domain.usecase.bookings.GetCancellationReasons
import com.welrivex.yourparkingspace.auth.domain.models.Result
import com.welrivex.yourparkingspace.auth.domain.models.getErrorResult
import com.welrivex.yourparkingspace.common.api.ApiResponse
import com.welrivex.yourparkingspace.domain.models.CancellationReason
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class GetCancellationReasonsImpl(
    private val bookingApi: BookingApi
) : GetCancellationReasons {

    override suspend fun execute(): Result<List<CancellationReason>> = withContext(Dispatchers.IO) {
        try {
            val response = bookingApi.getBookingCancellationReasons()
            if (response !is ApiResponse.Success) throw Exception()
            // The payload is passed on as is, with no filtering or empty-list check.
            Result.Success(response.response)
        } catch (t: Throwable) {
            t.getErrorResult()
        }

    }
}
