/*
 * Describes the Facebook sign-in client: signIn suspends with a fragment until a SignInResult, and
 * handleActivityResult accepts a nullable Intent, unlike the provider interface.
 */
package com.welrivex.yourparkingspace.auth.presentation.common.socialauth.provider.facebook

import android.content.Intent
import androidx.fragment.app.Fragment

interface FacebookAuthClient {

    suspend fun signIn(fragment: Fragment): SignInResult

    suspend fun handleActivityResult(requestCode: Int, resultCode: Int, data: Intent?)

    sealed class SignInResult {
        class Success(
            val token: String,
            val email: String? = null,
            val firstName: String? = null,
            val lastName: String? = null
        ) : SignInResult()

        // Keeps the Throwable, which the provider-level Result.Error has no field to hold.
        class Error(val cause: Throwable) : SignInResult()

        object Canceled : SignInResult()
    }

}
