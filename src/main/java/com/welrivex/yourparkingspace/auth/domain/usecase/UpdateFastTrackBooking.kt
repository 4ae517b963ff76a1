/*
 * Declares a suspending update of one booking, identified by bookingId and productId, using
 * UpdateFastTrackData and returning Result<Unit>.
 */
package com.welrivex.yourparkingspace.auth.domain.usecase

import com.welrivex.yourparkingspace.auth.domain.models.ErrorType
import com.welrivex.yourparkingspace.auth.domain.models.Result

interface UpdateFastTrackBooking {
    suspend fun execute(bookingId: Long, productId: Int, updateData: UpdateFastTrackData): Result<Unit>

    object Failed : ErrorType()
}
