/*
 * Fetches one page of MPP bookings filtered by MppBookingRequestStatus and returns raw
 * ApiMppBooking items inside ApiPagedData. It mirrors GetBookings but uses its own status type.
 */
package com.welrivex.yourparkingspace.domain.usecase

import com.welrivex.yourparkingspace.auth.domain.models.ErrorType
import com.welrivex.yourparkingspace.auth.domain.models.Result
import com.welrivex.yourparkingspace.data.models.ApiPagedData
import com.welrivex.yourparkingspace.data.space.api.models.mpp.booking.ApiMppBooking
import com.welrivex.yourparkingspace.domain.models.booking.MppBookingRequestStatus

interface GetMppBookings {
    suspend fun execute(status: MppBookingRequestStatus, page: Int): Result<ApiPagedData<ApiMppBooking>>

    object Failed : ErrorType()
}
