/*
 * Declares a suspending refresh of one vehicle by Int id, reported through a nested sealed Result
 * instead of the shared auth Result.
 */
package com.welrivex.yourparkingspace.domain.usecase

import com.welrivex.yourparkingspace.auth.domain.models.ErrorType
import com.welrivex.yourparkingspace.domain.models.Vehicle

interface RefreshVehicleData {

    sealed class Result {
        data class Error(
            val type: ErrorType,
            val error: Throwable? = null
        ) : Result()

        /**
         * Success returns the refreshed vehicle together with the whole refreshed list.
         */
        data class Success(
            val refreshedVehicle: Vehicle,
            val refreshedList: List<Vehicle>
        ) : Result()
    }

    object Failed : ErrorType()

    suspend fun execute(id: Int): Result
}
