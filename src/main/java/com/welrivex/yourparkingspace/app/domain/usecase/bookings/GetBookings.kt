/*
 * Contract for fetching one page of bookings filtered by UserBookingsRequestStatus, returned as a
 * Result wrapping ApiPagedData; the nested Failed object gives an ErrorType for reporting failure.
 */
package com.welrivex.yourparkingspace.app.domain.usecase.bookings

import com.welrivex.yourparkingspace.auth.domain.models.ErrorType
import com.welrivex.yourparkingspace.auth.domain.models.Result
import com.welrivex.yourparkingspace.data.models.ApiPagedData
import com.welrivex.yourparkingspace.data.space.api.models.ApiBooking
import com.welrivex.yourparkingspace.domain.models.booking.UserBookingsRequestStatus

interface GetBookings {

    object Failed : ErrorType()

    suspend fun execute(status: UserBookingsRequestStatus, page: Int): Result<ApiPagedData<ApiBooking>>
}
