/*
 * Asks whether the named feature is enabled, wrapping the Boolean in a Result with Failed as its
 * error.
 */
package com.welrivex.yourparkingspace.domain.usecase

import com.welrivex.yourparkingspace.auth.domain.models.ErrorType
import com.welrivex.yourparkingspace.auth.domain.models.Result

interface GetFeatureEnabled {
    suspend fun execute(feature: String): Result<Boolean>

    object Failed : ErrorType()
}
