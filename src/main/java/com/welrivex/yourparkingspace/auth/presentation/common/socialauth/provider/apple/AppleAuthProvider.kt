/*
 * Runs Sign in with Apple from a fragment and returns its outcome from a suspend call. attach must
 * come first and stores the fragment weakly. authenticate then shows the sign-in service on that
 * fragment's child fragment manager and suspends until the callback maps success, failure or
 * cancellation to a SocialAuthProvider.Result.
 */
package com.welrivex.yourparkingspace.auth.presentation.common.socialauth.provider.apple

import androidx.fragment.app.Fragment
import com.welrivex.yourparkingspace.auth.presentation.common.socialauth.provider.AppleAuthConfig
import com.welrivex.yourparkingspace.auth.presentation.common.socialauth.provider.SocialAuthProvider
import com.willowtreeapps.signinwithapplebutton.SignInWithAppleCallback
import com.willowtreeapps.signinwithapplebutton.SignInWithAppleConfiguration
import com.willowtreeapps.signinwithapplebutton.SignInWithAppleResult
import com.willowtreeapps.signinwithapplebutton.SignInWithAppleService
import kotlinx.coroutines.CompletableDeferred
import timber.log.Timber
import java.lang.ref.WeakReference

class AppleAuthProvider(
    private val authConfiguration: AppleAuthConfig
) : SocialAuthProvider {

    /**
     * Set by attach and read by getFragment, and held weakly so the provider does not keep a
     * destroyed fragment alive.
     */
    private var fragmentRef: WeakReference<Fragment>? = null

    /**
     * Built once on first use from the injected config plus the fixed scope and response type,
     * then reused by later authenticate calls.
     */
    private val configuration: SignInWithAppleConfiguration by lazy {
        SignInWithAppleConfiguration(
            clientId = authConfiguration.clientId,
            redirectUri = authConfiguration.redirectUri,
            scope = signInScope,
            responseType = responseType
        )
    }

    override suspend fun authenticate(): SocialAuthProvider.Result {
        // The Apple sign-in service reports through a callback object, so its result is
        // bridged into a deferred that this suspend function awaits.

        val authResultDeferred = CompletableDeferred<SocialAuthProvider.Result>()

        // Throws IllegalStateException before anything is shown if attach was never called or the
        // fragment has been garbage collected.
        val fragment = getFragment()
        SignInWithAppleService(
            fragment.childFragmentManager,
            "tag",
            configuration,
            object : SignInWithAppleCallback {
                override fun onSignInWithAppleFailure(error: Throwable) {
                    Timber.e(error, "onSignInWithAppleFailure")
                    authResultDeferred.complete(SocialAuthProvider.Result.Error)
                }

                // Apple may omit the name fields, so a null first or last name becomes an empty
                // string while email stays nullable.
                override fun onSignInWithAppleSuccess(result: SignInWithAppleResult.Success) {
                    authResultDeferred.complete(
                        SocialAuthProvider.Result.Success(
                            authCode = result.authorizationCode,
                            email = result.email,
                            firstName = result.firstName ?: "",
                            lastName = result.lastName ?: ""
                        )
                    )
                }

                override fun onSignInWithAppleCancel() {
                    authResultDeferred.complete(SocialAuthProvider.Result.Canceled)
                }
            }
        ).show()

        // Suspends until one of the three callbacks completes the deferred; if none fires, this
        // waits until the calling coroutine is cancelled.
        return authResultDeferred.await()
    }

    private fun getFragment(): Fragment {
        return fragmentRef?.get()
            ?: throw IllegalStateException("Fragment not attached or has been destroyed")
    }

    override fun attach(fragment: Fragment) {
        fragmentRef = WeakReference(fragment)
    }

    companion object {
        /**
         * Space-separated scopes asking for the user's name and email.
         */
        private const val signInScope: String = "name email"
        private const val responseType: String = "code id_token"
    }
}
