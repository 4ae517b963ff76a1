package com.welrivex.yourparkingspace.auth.domain.usecase

import com.welrivex.yourparkingspace.auth.domain.AuthToken
import com.welrivex.yourparkingspace.auth.domain.models.ErrorType
import com.welrivex.yourparkingspace.auth.domain.models.Result

interface GetClientToken {
    /**
     * Takes no arguments, and the client token arrives as the Result's value.
     */
    suspend fun execute(): Result<AuthToken>

    object Failed : ErrorType()
}
