/*
 * Runs the subclass's onAuthenticated once the user is known to be logged in, and otherwise sends
 * the user through the auth graph and waits for its answer. Creation asks the view model for the
 * login state and observes it; false starts a coroutine that navigates to the auth graph, listens
 * for the "REQUEST_AUTHENTICATE" fragment result, pops the back stack and resumes onAuthenticated
 * only on success.
 */
package com.welrivex.yourparkingspace.app.presentation.common

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.clearFragmentResult
import androidx.fragment.app.clearFragmentResultListener
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import kotlinx.coroutines.CompletableDeferred

abstract class AuthFragment : Fragment() {

    abstract fun onAuthenticated()

    abstract val viewModel: AuthViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Only a fresh creation checks; a fragment restored from saved state skips the check.
        if (savedInstanceState == null) {
            checkAuthState()
        }
    }

    private fun checkAuthState() {
        viewModel.isUserAuthenticated()

        viewModel.isLoggedIn.observe(this) {
            if (it) onAuthenticated() else authenticate()
        }
    }

    private fun authenticate() {
        lifecycleScope.launchWhenStarted {
            // Clears any earlier "REQUEST_AUTHENTICATE" result so that a stale one cannot fire the
            // new listener at once.
            clearFragmentResult("REQUEST_AUTHENTICATE")
            // This fragment's destination id is kept so the back stack can be popped back to it,
            // or past it, when auth ends.
            val currentDestination = findNavController().currentDestination!!.id
            val completable = CompletableDeferred<Boolean>()
            findNavController().navigate(com.welrivex.yourparkingspace.auth.R.id.authGraph)
            // The listener removes itself, so it handles one result per auth attempt.
            setFragmentResultListener("REQUEST_AUTHENTICATE") { _, bundle ->
                clearFragmentResultListener("REQUEST_AUTHENTICATE")
                val authenticated = bundle.getBoolean("AUTHENTICATED", false)
                if (authenticated) {
                    // Non-inclusive pop drops the auth graph but keeps this screen.
                    findNavController().popBackStack(currentDestination, false)
                } else {
                    // Leave the auth flow and the screen that required it
                    findNavController().popBackStack(currentDestination, true)
                }
                completable.complete(authenticated)
            }

            // Suspends until the listener completes the deferred; a false result ends the
            // coroutine without calling onAuthenticated.
            val isAuthenticated = completable.await()

            if (isAuthenticated) {
                onAuthenticated()
            }
        }
    }
}
