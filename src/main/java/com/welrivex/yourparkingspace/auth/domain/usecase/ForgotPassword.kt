/*
 * Declares a suspending call that takes an email and returns Result<Unit>, with Failed as its
 * error type.
 */
package com.welrivex.yourparkingspace.auth.domain.usecase

import com.welrivex.yourparkingspace.auth.domain.models.ErrorType
import com.welrivex.yourparkingspace.auth.domain.models.Result

interface ForgotPassword {
    suspend fun execute(email: String): Result<Unit>

    object Failed : ErrorType()
}
