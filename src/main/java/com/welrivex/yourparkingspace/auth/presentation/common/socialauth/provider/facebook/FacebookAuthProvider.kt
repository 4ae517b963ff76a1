/*
 * Adapts a FacebookAuthClient to the SocialAuthProvider contract while holding the attached
 * fragment only weakly. attach must run before authenticate, which hands the fragment to signIn
 * and maps the client's three outcomes onto provider results. Activity results are forwarded to
 * the client in the fragment's lifecycle scope.
 */
package com.welrivex.yourparkingspace.auth.presentation.common.socialauth.provider.facebook

import android.content.Intent
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.welrivex.yourparkingspace.auth.presentation.common.socialauth.provider.SocialAuthProvider
import java.lang.ref.WeakReference
import kotlinx.coroutines.launch

class FacebookAuthProvider(
    private val authClient: FacebookAuthClient,
) : SocialAuthProvider {

    /**
     * Weak, so this provider does not keep a destroyed fragment alive.
     */
    private var fragmentRef: WeakReference<Fragment>? = null

    override suspend fun signOut() = Unit

    override fun attach(fragment: Fragment) {
        fragmentRef = WeakReference(fragment)
    }

    override fun handleActivityResult(requestCode: Int, resultCode: Int, data: Intent) {
        // When nothing was attached or the fragment is gone, the result is dropped silently.
        fragmentRef?.get()?.lifecycleScope?.launch {
            authClient.handleActivityResult(requestCode, resultCode, data)
        }
    }

    /**
     * Throws NullPointerException if attach was never called or the fragment was collected.
     */
    override suspend fun authenticate(): SocialAuthProvider.Result = when (
        val result = authClient.signIn(fragmentRef!!.get()!!)
    ) {
        is FacebookAuthClient.SignInResult.Error -> SocialAuthProvider.Result.Error
        is FacebookAuthClient.SignInResult.Canceled -> SocialAuthProvider.Result.Canceled
        is FacebookAuthClient.SignInResult.Success -> {
            SocialAuthProvider.Result.Success(
                token = result.token,
                email = result.email,
                firstName = result.firstName,
                lastName = result.lastName,
            )
        }
    }
}
