/*
 * Declares a suspending email sign-up that returns LoginWithEmail.Result, so callers handle its
 * Success and Failure exactly as after a login.
 */
package com.welrivex.yourparkingspace.auth.domain.usecase

import com.welrivex.yourparkingspace.auth.domain.models.ErrorType

interface SignUpWithEmail {
    suspend fun execute(
        email: String,
        password: String,
        firstName: String? = null,
        lastName: String? = null,
        mobile: String? = null,
        marketingPref: Boolean = false
    ): LoginWithEmail.Result

    object Failed : ErrorType()
}
