/*
 * Handles the result the login dialog sends back. It reads the AUTHENTICATED flag, adjusts the
 * back stack around currentDestination, and then completes the deferred so that any suspended
 * caller resumes with the outcome.
 */
package com.welrivex.yourparkingspace.app.presentation.bookings.details

import android.os.Bundle

import androidx.fragment.app.Fragment
import androidx.fragment.app.clearFragmentResultListener
import androidx.navigation.fragment.findNavController

import kotlinx.coroutines.CompletableDeferred

/**
 * Handles authentication result from the login dialog
 */
class BookingDetailAuthListener(
    private val fragment: Fragment,
    private val currentDestination: Int,
    private val popBackStackOnFailure: Boolean,
    private val completable: CompletableDeferred<Boolean>
) : (String, Bundle) -> Unit {
    
    override fun invoke(requestKey: String, bundle: Bundle) {
        // The listener is removed first, so it acts only once for this request key.
        fragment.clearFragmentResultListener(requestKey)
        // If the key is missing, the result counts as a failure.
        val success = bundle.getBoolean("AUTHENTICATED", false)
        
        if (success) {
            // With false, currentDestination stays on the stack and everything above it, such as
            // the dialog, is popped.
            fragment.findNavController().popBackStack(currentDestination, false)
        } else if (popBackStackOnFailure) {
            // With true, currentDestination is popped as well, so the booking detail screen is
            // left.
            fragment.findNavController().popBackStack(currentDestination, true)
        }
        
        // The deferred completes only after navigation, so an awaiting caller finds the back stack
        // already changed.
        completable.complete(success)
    }
}
