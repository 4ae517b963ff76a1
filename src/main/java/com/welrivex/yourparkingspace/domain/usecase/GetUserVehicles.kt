/*
 * Declares a suspending fetch that takes no arguments and returns a vehicle list in a Result, with
 * Failed as its error type.
 */
package com.welrivex.yourparkingspace.domain.usecase

import com.welrivex.yourparkingspace.auth.domain.models.ErrorType
import com.welrivex.yourparkingspace.auth.domain.models.Result
import com.welrivex.yourparkingspace.domain.models.Vehicle

interface GetUserVehicles {
    object Failed : ErrorType()

    suspend fun execute(): Result<List<Vehicle>>
}
