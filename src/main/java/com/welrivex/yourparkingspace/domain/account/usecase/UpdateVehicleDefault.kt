/*
 * Contract for setting or clearing the default flag on the vehicle with the given id, answered by
 * a Result with no payload.
 */
package com.welrivex.yourparkingspace.domain.account.usecase

import com.welrivex.yourparkingspace.auth.domain.models.ErrorType
import com.welrivex.yourparkingspace.auth.domain.models.Result

interface UpdateVehicleDefault {

    object Failed : ErrorType()

    suspend fun execute(
        id: Int,
        newValue: Boolean,
    ): Result<Unit>
}
