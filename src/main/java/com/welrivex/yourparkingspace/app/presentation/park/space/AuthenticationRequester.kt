/*
 * Opens the authentication screen from the space sheet and suspends until that screen answers. The
 * order matters: clear any stale result, capture the origin destination, navigate, register an
 * AuthResultListener, then await.
 */
package com.welrivex.yourparkingspace.app.presentation.park.space

import androidx.fragment.app.clearFragmentResult
import androidx.fragment.app.setFragmentResultListener
import androidx.navigation.fragment.findNavController
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import unnamed.AuthenticationAction

class AuthenticationRequester(
    private val fragment: SpaceSheetFragment
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Clears an earlier result so an old value cannot complete this request.
        fragment.clearFragmentResult("REQUEST_AUTHENTICATE")
        // The id is read before navigate changes the current destination, and the listener pops
        // back to it; the !! throws if there is no current destination.
        val requestCode = fragment.findNavController().currentDestination!!.id
        val deferred = CompletableDeferred<Boolean>()
        fragment.findNavController().navigate(AuthenticationAction)
        // With requiresAuth false, a declined login leaves the sheet on the stack, and no callback
        // runs on success.
        val listener = AuthResultListener(
            fragment = fragment,
            requestCode = requestCode,
            onAuthenticated = null,
            requiresAuth = false,
            deferred = deferred
        )
        fragment.setFragmentResultListener("REQUEST_AUTHENTICATE", listener::onAuthResult)
        // Suspends until the authentication screen reports its result
        deferred.await()
    }
}
