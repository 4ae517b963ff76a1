/*
 * Loads one page of MPP bookings filtered by request status, calling BookingApi on Dispatchers.IO
 * and returning Result.Success with the paged data when the response is ApiResponse.Success.
 * Non-success responses and thrown errors both become the value of getErrorResult.
 */
package com.welrivex.yourparkingspace.app.data.usecase.bookings

import com.welrivex.yourparkingspace.app.data.api.BookingApi
import com.welrivex.yourparkingspace.app.domain.usecase.bookings.GetMppBookings
import com.welrivex.yourparkingspace.auth.domain.models.Result
import com.welrivex.yourparkingspace.auth.domain.models.getErrorResult
import com.welrivex.yourparkingspace.common.api.ApiResponse
import com.welrivex.yourparkingspace.data.models.ApiPagedData
import com.welrivex.yourparkingspace.data.space.api.models.mpp.booking.ApiMppBooking
import com.welrivex.yourparkingspace.domain.models.booking.MppBookingRequestStatus
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class GetMppBookingsImpl(
    private val bookingApi: BookingApi
) : GetMppBookings {

    override suspend fun execute(
        status: MppBookingRequestStatus,
        page: Int
    ): Result<ApiPagedData<ApiMppBooking>> {
        return withContext(Dispatchers.IO) {
            try {
                // Status and page go to the API unchanged, with no range check on page here.
                val response = bookingApi.getMppBookings(status, page)

                return@withContext when(response) {
                    is ApiResponse.Success -> {
                        Result.Success(response.response)
                    }
                    else -> throw Exception()
                }
            } catch (t: Throwable) {
                // Catches Throwable, so the generic Exception raised for a non-success response
                // and any error from the API call both end in getErrorResult.
                return@withContext t.getErrorResult()
            }
        }
    }

}
