package com.welrivex.yourparkingspace.auth.domain.usecase

import com.welrivex.yourparkingspace.auth.domain.models.ErrorType
import com.welrivex.yourparkingspace.auth.domain.models.Result

/**
 * Logs the user in with email and password.
 */
interface LoginWithEmail {
    /**
     * Returns Result<Unit>, unlike LoginWithSocial, which hands back the AuthToken.
     */
    suspend fun execute(email: String, password: String): Result<Unit>

    object Failed : ErrorType()
}
