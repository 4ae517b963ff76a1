package com.welrivex.yourparkingspace.auth.domain.usecase

import com.welrivex.yourparkingspace.auth.domain.models.ErrorType

/**
 * Logs the user in with email and password.
 */
interface LoginWithEmail {
    /**
     * Returns Success or Failure, unlike LoginWithSocial, which hands back the AuthToken.
     */
    suspend fun execute(email: String, password: String): Result

    sealed class Result {
        object Success : Result()
        object Failure : Result()
    }

    object Failed : ErrorType()
}
