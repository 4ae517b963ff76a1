/*
 * Declares a suspend contract that cancels one product variant on a booking, identified by booking
 * id and variant id.
 */
package com.welrivex.yourparkingspace.app.domain.usecase.bookings

import com.welrivex.yourparkingspace.auth.domain.models.ErrorType
import com.welrivex.yourparkingspace.auth.domain.models.Result

interface CancelBookingProduct {
    suspend fun execute(bookingId: Long, variantId: Int): Result<Unit>
    object Failed : ErrorType()
}
