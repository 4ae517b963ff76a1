package com.welrivex.yourparkingspace.auth.domain.usecase

import com.welrivex.yourparkingspace.auth.domain.AuthToken
import com.welrivex.yourparkingspace.auth.domain.models.ErrorType

interface GetClientToken {
    /**
     * Takes no arguments and returns the client token.
     */
    suspend fun execute(): AuthToken

    object Failed : ErrorType()
}
