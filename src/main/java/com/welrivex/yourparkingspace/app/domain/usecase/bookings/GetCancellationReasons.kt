/*
 * Declares a parameterless suspend contract that loads the list of cancellation reasons, with
 * Failed as the error type for failure.
 */
package com.welrivex.yourparkingspace.app.domain.usecase.bookings

import com.welrivex.yourparkingspace.auth.domain.models.ErrorType
import com.welrivex.yourparkingspace.auth.domain.models.Result
import com.welrivex.yourparkingspace.domain.models.CancellationReason

interface GetCancellationReasons {
    suspend fun execute(): Result<List<CancellationReason>>
    object Failed : ErrorType()
}
