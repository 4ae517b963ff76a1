/*
 * Turns Google sign-in's activity-result flow into a single suspending call. attach registers a
 * result launcher on the fragment and, once the fragment is started, adds this object as its
 * lifecycle observer so the launcher is unregistered on destroy. authenticate stores a fresh
 * deferred, launches the sign-in intent and suspends until handleSignInResult completes that
 * deferred with a mapped result. attach must precede authenticate, since both the launcher and the
 * deferred are lateinit.
 */
package com.welrivex.yourparkingspace.auth.presentation.common.socialauth.provider.google

import android.content.Intent
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.lifecycleScope
import com.welrivex.yourparkingspace.auth.presentation.common.socialauth.provider.SocialAuthProvider
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.launch

class GoogleAuthProvider(
    private val authClient: GoogleAuthClient,
) : SocialAuthProvider, LifecycleObserver {

    /**
     * Set in registerLauncher; touching it before attach throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var launcher: ActivityResultLauncher<Intent>

    /**
     * Replaced on every authenticate call, so a late result completes only the newest deferred.
     */
    private lateinit var completableResult: CompletableDeferred<SocialAuthProvider.Result>

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    private fun onDestroy() {
        // Unregistering releases the callback, which captures the fragment.
        launcher.unregister()
    }

    override suspend fun signOut() {
        authClient.signOut()
    }

    override fun attach(fragment: Fragment) {
        setupObserver(fragment)
        registerLauncher(fragment)
    }

    private fun registerLauncher(fragment: Fragment) {
        // The callback captures the fragment so the result is handled in its lifecycle scope.
        launcher = fragment.registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            handleSignInResult(fragment, it)
        }
    }

    private fun handleSignInResult(fragment: Fragment, result: ActivityResult) {
        fragment.lifecycleScope.launch {
            val data = result.data
            // Anything other than a successful sign-in is reported as cancelled
            val resultStatus = if (data == null) {
                SocialAuthProvider.Result.Canceled
            } else {
                // Both error kinds map to Canceled, so this provider never yields Result.Error.
                when (val signInResult = authClient.handleResult(data)) {
                    is GoogleAuthClient.SignInResult.SignInError,
                    is GoogleAuthClient.SignInResult.GetTokenError,
                    -> SocialAuthProvider.Result.Canceled
                    is GoogleAuthClient.SignInResult.Success -> SocialAuthProvider.Result.Success(
                        token = signInResult.token,
                        email = signInResult.email,
                        firstName = signInResult.firstName,
                        lastName = signInResult.lastName,
                    )
                }
            }
            // If authenticate was never called, the lateinit deferred is unset and the result is dropped;
            // completing an already completed deferred has no effect.
            if (::completableResult.isInitialized) completableResult.complete(resultStatus)
        }
    }

    private fun setupObserver(fragment: Fragment) {
        fragment.lifecycleScope.launchWhenStarted {
            // Tied to the fragment lifecycle, so the launcher is unregistered only when the
            // fragment itself is destroyed.
            fragment.lifecycle.addObserver(this@GoogleAuthProvider)
        }
    }

    /**
     * The deferred is created before launching so the callback always finds it initialized.
     */
    override suspend fun authenticate(): SocialAuthProvider.Result {
        completableResult = CompletableDeferred()
        launcher.launch(authClient.createSignInIntent())
        return completableResult.await()
    }
}
