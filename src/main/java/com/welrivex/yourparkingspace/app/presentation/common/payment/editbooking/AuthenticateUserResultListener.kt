/*
 * Handles the authentication fragment result by reading the AUTHENTICATED flag and moving
 * navigation back to the recorded destination. It then completes the deferred so the suspended
 * caller resumes with the outcome.
 */
package com.welrivex.yourparkingspace.app.presentation.common.payment.editbooking

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.clearFragmentResultListener
import androidx.navigation.fragment.findNavController
import kotlinx.coroutines.CompletableDeferred

internal class AuthenticateUserResultListener(
    private val fragment: Fragment,
    private val currentDestination: Int,
    private val popBackStackOnFailure: Boolean,
    private val completable: CompletableDeferred<Boolean>
) : (String, Bundle) -> Unit {

    override fun invoke(requestKey: String, bundle: Bundle) {
        // Clearing first means this listener reacts to only one result.
        fragment.clearFragmentResultListener(requestKey)
        val userAuthenticated = bundle.getBoolean("AUTHENTICATED", false)
        // On success the recorded destination stays on top; on failure it is popped too only when
        // popBackStackOnFailure is set, otherwise the stack is left alone.
        if (userAuthenticated) fragment.findNavController().popBackStack(currentDestination, false)
        else if (popBackStackOnFailure) fragment.findNavController().popBackStack(currentDestination, true)
        completable.complete(userAuthenticated)
    }
}
