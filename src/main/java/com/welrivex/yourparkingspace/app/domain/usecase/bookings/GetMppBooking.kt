/*
 * Declares a suspend contract that looks up a booking by string id and returns the API model
 * ApiMppBooking inside Result.
 */
package com.welrivex.yourparkingspace.app.domain.usecase.bookings

import com.welrivex.yourparkingspace.auth.domain.models.ErrorType
import com.welrivex.yourparkingspace.auth.domain.models.Result
import com.welrivex.yourparkingspace.data.space.api.models.mpp.booking.ApiMppBooking

interface GetMppBooking {
    suspend fun execute(id: String): Result<ApiMppBooking>

    object Failed : ErrorType()
}
