/*
 * Registers an account by email and, on success, logs in with the same credentials through
 * LoginWithEmail, returning that result. Every other response, and any thrown exception, yields
 * Failure.
 */
package com.welrivex.yourparkingspace.auth.data.usecase

import com.welrivex.yourparkingspace.auth.data.api.AuthApi
import com.welrivex.yourparkingspace.auth.domain.usecase.LoginWithEmail
import com.welrivex.yourparkingspace.auth.domain.usecase.SignUpWithEmail
import com.welrivex.yourparkingspace.common.api.ApiResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SignUpWithEmailImpl
constructor(
    private val authApi: AuthApi,
    private val loginWithEmail: LoginWithEmail
) : SignUpWithEmail {

    override suspend fun execute(
        email: String,
        password: String,
        firstName: String?,
        lastName: String?,
        mobile: String?,
        marketingPref: Boolean
    ): LoginWithEmail.Result = withContext(Dispatchers.IO) {
        try {
            // Only a Success response leads to login. The ResourceConflict branch returns the same
            // Failure as the else branch.
            when (authApi.registerWithEmail(email, password, firstName, lastName, mobile, marketingPref)) {
                is ApiResponse.Success -> loginWithEmail.execute(email, password)
                is ApiResponse.ResourceConflict -> LoginWithEmail.Result.Failure
                else -> LoginWithEmail.Result.Failure
            }
        } catch (e: Throwable) {
            // This also catches throwables from the nested login call, such as one from its
            // client-token step, so sign-up always returns a Result.
            return@withContext LoginWithEmail.Result.Failure
        }
    }
}
