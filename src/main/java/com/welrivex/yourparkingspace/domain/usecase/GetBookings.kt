/*
 * Fetches one page of the user's bookings for a given status. It returns raw ApiBooking items
 * inside ApiPagedData rather than domain models, with Failed as its declared error.
 */
package com.welrivex.yourparkingspace.domain.usecase

import com.welrivex.yourparkingspace.auth.domain.models.ErrorType
import com.welrivex.yourparkingspace.auth.domain.models.Result
import com.welrivex.yourparkingspace.data.models.ApiPagedData
import com.welrivex.yourparkingspace.data.space.api.models.ApiBooking
import com.welrivex.yourparkingspace.domain.models.booking.UserBookingsRequestStatus

interface GetBookings {
    suspend fun execute(status: UserBookingsRequestStatus, page: Int): Result<ApiPagedData<ApiBooking>>

    object Failed : ErrorType()
}
