/*
 * Puts the Google and Facebook providers behind one object: attach and clear go to both,
 * authenticate picks one by SocialProvider, and activity results go to Facebook only.
 */
package com.welrivex.yourparkingspace.auth.presentation.common.socialauth.provider

import android.content.Intent
import androidx.fragment.app.Fragment
import com.welrivex.yourparkingspace.auth.domain.models.SocialProvider
import com.welrivex.yourparkingspace.auth.presentation.login.di.FacebookAuth
import com.welrivex.yourparkingspace.auth.presentation.login.di.GoogleAuth
import javax.inject.Inject

class SocialAuthProviders @Inject constructor(
    @GoogleAuth private val googleProvider: SocialAuthProvider,
    @FacebookAuth private val facebookProvider: SocialAuthProvider,
) {

    fun attach(fragment: Fragment) {
        googleProvider.attach(fragment)
        facebookProvider.attach(fragment)
    }

    /**
     * With no else branch, this expression compiles only while GOOGLE and FACEBOOK cover every
     * SocialProvider value.
     */
    suspend fun authenticate(provider: SocialProvider) : SocialAuthProvider.Result =
        when (provider) {
            SocialProvider.GOOGLE -> googleProvider.authenticate()
            SocialProvider.FACEBOOK -> facebookProvider.authenticate()
        }

    /**
     * Signs out of both providers, so the next login asks for an account again.
     */
    suspend fun clear() {
        // Sign-outs run in order, so if Google's throws, Facebook's is skipped.
        googleProvider.signOut()
        facebookProvider.signOut()
    }

    /**
     * Only the Facebook provider is given activity results; Google is not passed them here.
     */
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent) {
        facebookProvider.handleActivityResult(requestCode, resultCode, data)
    }

}
