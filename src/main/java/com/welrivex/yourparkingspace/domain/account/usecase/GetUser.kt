/*
 * Declares fetching the current User with no input, wrapped in a Result whose error type is
 * Failed.
 */
package com.welrivex.yourparkingspace.domain.account.usecase

import com.welrivex.yourparkingspace.auth.domain.models.ErrorType
import com.welrivex.yourparkingspace.auth.domain.models.Result
import com.welrivex.yourparkingspace.domain.account.User

interface GetUser {
    suspend fun execute(): Result<User>

    object Failed : ErrorType()
}
