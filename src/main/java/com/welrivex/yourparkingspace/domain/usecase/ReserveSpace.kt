/*
 * Declares a suspending reservation of a space by id from one ReservationRequest. Success yields a
 * list of Reservation, so one request can yield several, and Failed is its error type.
 */
package com.welrivex.yourparkingspace.domain.usecase

import com.welrivex.yourparkingspace.auth.domain.models.ErrorType
import com.welrivex.yourparkingspace.auth.domain.models.Result
import com.welrivex.yourparkingspace.data.space.api.models.ReservationRequest
import com.welrivex.yourparkingspace.domain.models.Reservation

interface ReserveSpace {

    object Failed : ErrorType()

    suspend fun execute(
        spaceId: Long,
        request: ReservationRequest
    ): Result<List<Reservation>>
}
