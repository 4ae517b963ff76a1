/*
 * Declares a suspending social sign-in that takes a provider and token and returns the AuthToken
 * wrapped in Result, with Failed as its error type.
 */
package com.welrivex.yourparkingspace.auth.domain.usecase

import com.welrivex.yourparkingspace.auth.domain.AuthToken
import com.welrivex.yourparkingspace.auth.domain.models.ErrorType
import com.welrivex.yourparkingspace.auth.domain.models.Result
import com.welrivex.yourparkingspace.auth.domain.models.SocialProvider

interface LoginWithSocial {
    /**
     * isSignUp defaults to false when callers leave it out.
     */
    suspend fun execute(
        provider: SocialProvider,
        token: String,
        isSignUp: Boolean = false
    ): Result<AuthToken>

    object Failed : ErrorType()
}
