/*
 * Runs express login as one suspend call: it navigates into the auth graph, registers a listener
 * for the request key and suspends until that listener completes the deferred.
 */
package com.welrivex.yourparkingspace.app.presentation.common.payment.editbooking

import androidx.fragment.app.clearFragmentResult
import androidx.fragment.app.setFragmentResultListener
import androidx.navigation.fragment.findNavController
import com.welrivex.yourparkingspace.auth.R
import kotlinx.coroutines.CompletableDeferred

private class ExpressLoginFlow(private val fragment: EditBookingFragment) {
    suspend fun run() {
        // Drops any stale result so an old answer cannot resume this call straight away.
        fragment.clearFragmentResult("REQUEST_AUTHENTICATE")

        // Recorded before navigating so the listener can return here; the call throws if there is
        // no current destination.
        val currentDestination = fragment.findNavController().currentDestination!!.id
        val completable = CompletableDeferred<Boolean>()

        // Open the auth graph and suspend until it reports back through the fragment result
        fragment.findNavController().navigate(
            R.id.authGraph,
            null,
            null,
            null
        )
        fragment.setFragmentResultListener(
            "REQUEST_AUTHENTICATE",
            AuthenticateUserResultListener(fragment, currentDestination, false, completable)
        )
        completable.await()
    }
}
