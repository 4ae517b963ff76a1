/*
 * Handles the result posted under "REQUEST_AUTHENTICATE". It unregisters itself, reads the
 * "AUTHENTICATED" flag and adjusts the back stack, then completes the deferred that a waiting
 * caller suspends on.
 */
package com.welrivex.yourparkingspace.app.presentation.park.space

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.clearFragmentResultListener
import androidx.navigation.fragment.findNavController
import kotlinx.coroutines.CompletableDeferred

class AuthResultListener(
    private val fragment: Fragment,
    private val requestCode: Int,
    private val onAuthenticated: (() -> Unit)?,
    private val requiresAuth: Boolean,
    private val deferred: CompletableDeferred<Boolean>
) {

    fun onAuthResult(key: String, bundle: Bundle) {
        // Clearing first means one request fires this handler only once.
        fragment.clearFragmentResultListener("REQUEST_AUTHENTICATE")
        val authenticated = bundle.getBoolean("AUTHENTICATED", false)
        if (authenticated) {
            // Pops back to the requesting destination but keeps it, since inclusive is false.
            fragment.findNavController().popBackStack(requestCode, false)
            onAuthenticated?.invoke()
        } else if (requiresAuth) {
            // Without authentication, the requesting destination is popped as well, but only when
            // requiresAuth is set.
            fragment.findNavController().popBackStack(requestCode, true)
        }
        // Completed in every branch, so the awaiting coroutine always resumes with the flag.
        deferred.complete(authenticated)
    }
}
