/*
 * Cancels one product variant on a booking. Any response other than Success is reduced to
 * GenericError with no message. Thrown exceptions go through getErrorResult. The call is not moved
 * to another dispatcher, so it runs in the caller's coroutine context and relies on the suspend
 * API call itself.
 */
package com.welrivex.yourparkingspace.app.data.usecase.bookings

import com.welrivex.yourparkingspace.app.data.api.BookingApi
import com.welrivex.yourparkingspace.app.domain.usecase.bookings.CancelBookingProduct
import com.welrivex.yourparkingspace.auth.domain.models.GenericError
import com.welrivex.yourparkingspace.auth.domain.models.Result
import com.welrivex.yourparkingspace.auth.domain.models.getErrorResult
import com.welrivex.yourparkingspace.common.api.ApiResponse

class CancelBookingProductImpl constructor(
    private val bookingApi: BookingApi
) : CancelBookingProduct {

    override suspend fun execute(bookingId: Long, variantId: Int): Result<Unit> = try {
        when (bookingApi.cancelBookingProduct(bookingId, variantId)) {
            is ApiResponse.Success -> Result.Success(Unit)
            else -> Result.Error(GenericError)
        }

    } catch (throwable: Throwable) {
        throwable.getErrorResult()
    }
}
