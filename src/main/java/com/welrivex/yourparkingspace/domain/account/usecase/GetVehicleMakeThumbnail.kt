/*
 * Declares resolving a make name to a thumbnail returned as a String, with Failed as its error
 * type.
 */
package com.welrivex.yourparkingspace.domain.account.usecase

import com.welrivex.yourparkingspace.auth.domain.models.ErrorType
import com.welrivex.yourparkingspace.auth.domain.models.Result

interface GetVehicleMakeThumbnail {
    suspend fun execute(make: String): Result<String>

    object Failed : ErrorType()
}
