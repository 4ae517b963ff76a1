/*
 * Contract for Google sign-in: launch createSignInIntent, pass its returned data to handleResult,
 * and later call signOut; a result holds a token with optional profile fields, a token-fetch error
 * with its cause, or a bare SignInError.
 */
package com.welrivex.yourparkingspace.auth.presentation.common.socialauth.provider.google

import android.content.Intent

interface GoogleAuthClient {

    fun createSignInIntent(): Intent
    suspend fun handleResult(data: Intent): SignInResult
    suspend fun signOut()

    sealed class SignInResult {
        class Success(
            val token: String,
            val email: String? = null,
            val firstName: String? = null,
            val lastName: String? = null
        ) : SignInResult()

        class GetTokenError(val cause: Throwable) : SignInResult()
        object SignInError : SignInResult()
    }
}
