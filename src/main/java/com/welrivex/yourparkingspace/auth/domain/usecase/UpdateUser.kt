/*
 * Declares a suspending update of name, surname, email and phone that returns Result<Unit> and
 * reports errors with its own Failed type.
 */
package com.welrivex.yourparkingspace.auth.domain.usecase

import com.welrivex.yourparkingspace.auth.domain.AuthToken
import com.welrivex.yourparkingspace.auth.domain.models.ErrorType
import com.welrivex.yourparkingspace.auth.domain.models.Result

interface UpdateUser {
    /**
     * Updates the user's details. [authToken] is optional.
     */
    suspend fun execute(
        name: String,
        surname: String,
        email: String,
        phone: String,
        authToken: AuthToken? = null
    ): Result<Unit>

    /**
     * Failed is nested, so it is referred to as UpdateUser.Failed and stays distinct from the
     * other use cases' Failed objects.
     */
    object Failed : ErrorType()
}
