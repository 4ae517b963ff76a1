/*
 * Declares a parameterless suspend contract that lists the available EV connector types, with
 * Failed as the error type for failure.
 */
package com.welrivex.yourparkingspace.app.domain.usecase.charge

import com.welrivex.yourparkingspace.auth.domain.models.ErrorType
import com.welrivex.yourparkingspace.auth.domain.models.Result
import com.welrivex.yourparkingspace.domain.models.EVConnectorType

interface GetEVConnectorTypesUseCase {
    suspend fun execute(): Result<List<EVConnectorType>>

    object Failed : ErrorType()
}
