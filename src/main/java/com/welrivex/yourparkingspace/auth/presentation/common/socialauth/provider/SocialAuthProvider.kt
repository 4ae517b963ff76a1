/*
 * Defines the contract for a social sign-in provider: it is attached to a fragment, authenticate
 * suspends until a Result, and signOut ends the session; handleActivityResult does nothing unless
 * a provider overrides it.
 */
package com.welrivex.yourparkingspace.auth.presentation.common.socialauth.provider

import android.content.Intent
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleObserver

interface SocialAuthProvider : LifecycleObserver {

    fun attach(fragment: Fragment)

    suspend fun authenticate(): Result

    suspend fun signOut()

    fun handleActivityResult(requestCode: Int, resultCode: Int, data: Intent) { return }

    /**
     * Canceled and Error carry no data, so a failure's cause is not passed on through this type.
     */
    sealed class Result {
        class Success(
            val token: String,
            val email: String? = null,
            val firstName: String? = null,
            val lastName: String? = null,
        ) : Result()

        object Canceled : Result()

        object Error : Result()
    }

}
