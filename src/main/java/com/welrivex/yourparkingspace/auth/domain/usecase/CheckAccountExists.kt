/*
 * Declares a suspending check of whether an account exists for an email, answered as
 * Result<Boolean>.
 */
package com.welrivex.yourparkingspace.auth.domain.usecase

import com.welrivex.yourparkingspace.auth.domain.models.ErrorType
import com.welrivex.yourparkingspace.auth.domain.models.Result

interface CheckAccountExists {
    suspend fun execute(email: String?): Result<Boolean>

    object Failed : ErrorType()
}
