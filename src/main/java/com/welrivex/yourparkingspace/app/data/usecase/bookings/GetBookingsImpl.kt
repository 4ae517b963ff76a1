/*
 * Requests one page of the user's bookings for a status on the IO dispatcher and wraps the paged
 * payload in Result.Success. A non-success response is thrown at once, so both it and any
 * exception from the call end as the Result from getErrorResult.
 */
package com.welrivex.yourparkingspace.app.data.usecase.bookings

import com.welrivex.yourparkingspace.app.data.api.BookingApi
import com.welrivex.yourparkingspace.app.domain.usecase.bookings.GetBookings
import com.welrivex.yourparkingspace.auth.domain.models.Result
import com.welrivex.yourparkingspace.auth.domain.models.getErrorResult
import com.welrivex.yourparkingspace.common.api.ApiResponse
import com.welrivex.yourparkingspace.data.models.ApiPagedData
import com.welrivex.yourparkingspace.data.space.api.models.ApiBooking
import com.welrivex.yourparkingspace.domain.models.booking.UserBookingsRequestStatus
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class GetBookingsImpl(
    private val bookingApi: BookingApi
) : GetBookings {

    /**
     * page is passed to the API unchanged; this method applies no bounds or numbering rules of its
     * own.
     */
    override suspend fun execute(
        status: UserBookingsRequestStatus,
        page: Int
    ): Result<ApiPagedData<ApiBooking>> = withContext(Dispatchers.IO) {
        try {
            val response = bookingApi.getBookings(
                status = status,
                page = page,
            )
            if (response !is ApiResponse.Success) throw Exception()
            Result.Success(response.response)
        } catch (t: Throwable) {
            t.getErrorResult()
        }
    }

}
