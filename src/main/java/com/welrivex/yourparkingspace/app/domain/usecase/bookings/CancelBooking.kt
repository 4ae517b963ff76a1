/*
 * Declares a suspend contract that cancels a booking by id using a cancellation request, reporting
 * the outcome through the shared Result type.
 */
package com.welrivex.yourparkingspace.app.domain.usecase.bookings

import com.welrivex.yourparkingspace.auth.domain.models.ErrorType
import com.welrivex.yourparkingspace.auth.domain.models.Result
import com.welrivex.yourparkingspace.data.space.api.models.BookingCancellationRequest

interface CancelBooking {
    suspend fun execute(id: Long, cancellationRequest: BookingCancellationRequest): Result<Unit>
    /**
     * Error type a caller can match on when cancellation fails.
     */
    object Failed : ErrorType()
}
