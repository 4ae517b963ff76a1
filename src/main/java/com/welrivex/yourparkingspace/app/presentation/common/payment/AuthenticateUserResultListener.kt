/*
 * Runs a login round trip: expressLogin opens the auth graph, registers a listener for the
 * "REQUEST_AUTHENTICATE" result and suspends until that listener completes the shared
 * CompletableDeferred. The listener removes itself on first delivery, pops the back stack by
 * outcome, then completes with the "AUTHENTICATED" flag, an absent flag counting as false.
 */
package com.welrivex.yourparkingspace.app.presentation.common.payment

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.clearFragmentResult
import androidx.fragment.app.clearFragmentResultListener
import androidx.fragment.app.setFragmentResultListener
import androidx.navigation.fragment.findNavController
import com.welrivex.yourparkingspace.auth.R as AuthR
import kotlinx.coroutines.CompletableDeferred

// Opens the auth graph and suspends until the login flow reports its result.
internal suspend fun expressLogin(fragment: ConfirmPayFragment) {
    // Drops any stored result under this key, since a pending result is delivered as soon as a
    // listener is registered below.
    fragment.clearFragmentResult("REQUEST_AUTHENTICATE")
    // Captured before navigating so the listener can pop back to this screen afterwards.
    val currentDestination = fragment.findNavController().currentDestination!!.id
    val completable = CompletableDeferred<Boolean>()
    fragment.findNavController().navigate(AuthR.id.authGraph, null, null, null)
    fragment.setFragmentResultListener(
        "REQUEST_AUTHENTICATE",
        AuthenticateUserResultListener(fragment, currentDestination, false, completable)
    )
    completable.await()
}

class AuthenticateUserResultListener(
    private val fragment: Fragment,
    private val currentDestination: Int,
    private val popBackStackOnFailure: Boolean,
    private val completable: CompletableDeferred<Boolean>
) : Function2<String, Bundle, Unit> {
    override fun invoke(requestKey: String, bundle: Bundle) {
        fragment.clearFragmentResultListener("REQUEST_AUTHENTICATE")
        val authenticated = bundle.getBoolean("AUTHENTICATED", false)
        // On success, pops back to the saved destination and keeps it. On failure, it also removes
        // that destination only when popBackStackOnFailure is set, which expressLogin passes as
        // false.
        if (authenticated) {
            fragment.findNavController().popBackStack(currentDestination, false)
        } else if (popBackStackOnFailure) {
            fragment.findNavController().popBackStack(currentDestination, true)
        }
        completable.complete(authenticated)
    }
}
