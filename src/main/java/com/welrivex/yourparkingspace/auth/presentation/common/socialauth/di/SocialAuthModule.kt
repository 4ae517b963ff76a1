/*
 * Wires the social-login types into Hilt's fragment-scoped graph. The Facebook provider and both
 * auth clients are bound from their implementations, while the Google provider is constructed from
 * whatever GoogleAuthClient the graph supplies. The FacebookAuth and GoogleAuth qualifiers let two
 * SocialAuthProvider bindings coexist, so consumers must request each one by its qualifier.
 */
package com.welrivex.yourparkingspace.auth.presentation.common.socialauth.di

import com.welrivex.yourparkingspace.auth.presentation.common.socialauth.provider.SocialAuthProvider
import com.welrivex.yourparkingspace.auth.presentation.common.socialauth.provider.facebook.FacebookAuthClient
import com.welrivex.yourparkingspace.auth.presentation.common.socialauth.provider.facebook.FacebookAuthClientImpl
import com.welrivex.yourparkingspace.auth.presentation.common.socialauth.provider.facebook.FacebookAuthProvider
import com.welrivex.yourparkingspace.auth.presentation.common.socialauth.provider.google.GoogleAuthClient
import com.welrivex.yourparkingspace.auth.presentation.common.socialauth.provider.google.GoogleAuthClientImpl
import com.welrivex.yourparkingspace.auth.presentation.common.socialauth.provider.google.GoogleAuthProvider
import com.welrivex.yourparkingspace.auth.presentation.login.di.FacebookAuth
import com.welrivex.yourparkingspace.auth.presentation.login.di.GoogleAuth
import dagger.Binds
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.components.FragmentComponent

@Module
@InstallIn(FragmentComponent::class)
abstract class SocialAuthModule {

    /**
     * Binds the Facebook provider only under the FacebookAuth qualifier, so this module offers no
     * unqualified SocialAuthProvider binding.
     */
    @Binds
    @FacebookAuth
    abstract fun facebookAuthProvider(impl: FacebookAuthProvider): SocialAuthProvider

    @Binds
    abstract fun googleAuthClient(impl: GoogleAuthClientImpl): GoogleAuthClient

    @Binds
    abstract fun facebookAuthClient(impl: FacebookAuthClientImpl): FacebookAuthClient

    /**
     * Provides methods sit in the companion so they can live beside the abstract Binds methods of
     * this abstract module.
     */
    companion object {

        // The Google provider is built by hand around the bound client
        @Provides
        @GoogleAuth
        fun googleAuthProvider(authClient: GoogleAuthClient): SocialAuthProvider =
            GoogleAuthProvider(authClient)
    }

}
