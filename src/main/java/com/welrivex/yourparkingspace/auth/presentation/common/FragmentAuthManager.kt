/*
 * Runs a login flow as a suspend call. authenticateUser navigates to the auth graph and waits on a
 * deferred. setAuthResult, called from inside that flow, posts the outcome under the shared
 * request key. The listener then completes the deferred and returns the back stack to the calling
 * destination.
 */
package com.welrivex.yourparkingspace.auth.presentation.common

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.clearFragmentResult
import androidx.fragment.app.clearFragmentResultListener
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.setFragmentResultListener
import androidx.navigation.fragment.findNavController
import com.welrivex.yourparkingspace.auth.R
import com.welrivex.yourparkingspace.common.extensions.showToast
import kotlinx.coroutines.CompletableDeferred

object FragmentAuthManager {
    const val requestKey: String = "REQUEST_AUTHENTICATE"
    const val authenticatedResultKey: String = "AUTHENTICATED"

    suspend inline fun Fragment.authenticateUser(
        popBackStackOnFailure: Boolean = false,
        noinline onAuthenticationComplete: (() -> Unit)? = null
    ): Boolean {
        // Drops any stale result from an earlier attempt, which the new listener would otherwise
        // receive at once.
        clearFragmentResult(requestKey)
        // Captured before navigating so the stack can be popped back here; throws if there is no
        // current destination.
        val id = findNavController().currentDestination!!.id
        val deferred = CompletableDeferred<Boolean>()

        findNavController().navigate(R.id.authGraph)

        setFragmentResultListener(requestKey) { _, bundle ->
            clearFragmentResultListener(requestKey)
            // A missing key counts as failure.
            bundle.getBoolean(authenticatedResultKey, false).let {
                if (it) {
                    onAuthenticationComplete?.invoke()

                    // Pops back to the caller, keeping it on the stack.
                    findNavController().popBackStack(id, false)
                } else if (popBackStackOnFailure)
                    // An inclusive pop also removes the caller itself.
                    findNavController().popBackStack(id, true)

                deferred.complete(it)
            }
        }

        // Suspends until the listener completes the deferred with the auth outcome.
        return deferred.await()
    }

    /**
     * The message is shown if auth was successful
     * */
    fun setAuthResult(fragment: Fragment, success: Boolean) {
        if (success)
            fragment.requireContext().showToast(R.string.logged_in)
        Bundle().let {
            it.putBoolean(authenticatedResultKey, success)
            fragment.setFragmentResult(requestKey, it)
        }
    }
}
