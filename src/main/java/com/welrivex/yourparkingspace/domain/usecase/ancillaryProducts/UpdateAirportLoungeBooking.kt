/*
 * Declares a suspending update of a lounge booking that returns Result<Unit> on success or Failed.
 */
package com.welrivex.yourparkingspace.domain.usecase.ancillaryProducts

import com.welrivex.yourparkingspace.auth.domain.models.ErrorType
import com.welrivex.yourparkingspace.auth.domain.models.Result

interface UpdateAirportLoungeBooking {

    object Failed : ErrorType()

    /**
     * productId is an Int here, while CheckLoungeDateChangeData holds it as a String.
     */
    suspend fun execute(
        bookingId: Long,
        productId: Int,
        updateData: UpdateAirportLoungeData
    ): Result<Unit>

}
