/*
 * Fetches one MPP booking by id through BookingApi on the IO dispatcher and wraps it in a Result.
 * A successful ApiResponse yields Result.Success with its payload, while any other response or any
 * thrown error ends as the result of getErrorResult.
 */
package com.welrivex.yourparkingspace.app.data.usecase.bookings

import com.welrivex.yourparkingspace.app.data.api.BookingApi
import com.welrivex.yourparkingspace.app.domain.usecase.bookings.GetMppBooking
import com.welrivex.yourparkingspace.auth.domain.models.Result
import com.welrivex.yourparkingspace.auth.domain.models.getErrorResult
import com.welrivex.yourparkingspace.common.api.ApiResponse
import com.welrivex.yourparkingspace.data.space.api.models.mpp.booking.ApiMppBooking
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class GetMppBookingImpl(
    private val bookingApi: BookingApi
) : GetMppBooking {

    override suspend fun execute(id: String): Result<ApiMppBooking> {
        return withContext(Dispatchers.IO) {
            try {
                val response = bookingApi.getMppBooking(id)

                // Any response other than Success is turned into a plain Exception, so it reaches
                // the same catch block as a failed call.
                return@withContext when (response) {
                    is ApiResponse.Success -> {
                        Result.Success(response.response)
                    }

                    else -> throw Exception()
                }
            } catch (t: Throwable) {
                return@withContext t.getErrorResult()
            }
        }
    }

}
