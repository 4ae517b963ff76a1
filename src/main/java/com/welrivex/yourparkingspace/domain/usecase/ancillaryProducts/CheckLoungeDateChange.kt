/*
 * Declares a suspending check on whether a lounge booking's date may change, returning
 * Result<Unit> on success or one of two errors.
 */
package com.welrivex.yourparkingspace.domain.usecase.ancillaryProducts

import com.welrivex.yourparkingspace.auth.domain.models.ErrorType
import com.welrivex.yourparkingspace.auth.domain.models.Result

interface CheckLoungeDateChange {

    object Failed : ErrorType()

    object InvalidDate : ErrorType()

    suspend fun execute(
        data: CheckLoungeDateChangeData
    ): Result<Unit>

}
