/*
 * Declares the authentication objects the root graph hands out: three Retrofit clients, login and
 * account use cases, two social sign-in providers and a token store. CoreComponent extends this
 * interface, so Dagger implements each method from bindings in the core graph. Qualifiers pick
 * between objects that share a type.
 */
package com.welrivex.yourparkingspace.di

import com.welrivex.yourparkingspace.auth.data.api.di.ClientAuth
import com.welrivex.yourparkingspace.auth.data.api.di.UserAuth
import com.welrivex.yourparkingspace.auth.data.store.AuthTokenStore
import com.welrivex.yourparkingspace.auth.di.qualifier.UserToken
import com.welrivex.yourparkingspace.auth.di.qualifier.ZendeskToken
import com.welrivex.yourparkingspace.auth.domain.usecase.ForgotPassword
import com.welrivex.yourparkingspace.auth.domain.usecase.GetClientToken
import com.welrivex.yourparkingspace.auth.domain.usecase.LoginWithEmail
import com.welrivex.yourparkingspace.auth.domain.usecase.LoginWithSocial
import com.welrivex.yourparkingspace.auth.domain.usecase.UpdateUser
import com.welrivex.yourparkingspace.auth.presentation.common.socialauth.provider.SocialAuthProvider
import com.welrivex.yourparkingspace.auth.presentation.login.di.FacebookAuth
import com.welrivex.yourparkingspace.auth.presentation.login.di.GoogleAuth
import retrofit2.Retrofit

/**
 * Defines the auth related objects exposed by the [CoreComponent]
 */
interface AuthOutputs {
    @ClientAuth
    fun clientAuthenticatedRetrofit(): Retrofit

    fun loginWithEmail(): LoginWithEmail
    fun loginWithSocial(): LoginWithSocial
    fun forgotPassword(): ForgotPassword

    /**
     * Both providers share the SocialAuthProvider type, so this qualifier and the one on the next
     * method decide which instance each returns.
     */
    @GoogleAuth
    fun googleAuthProvider(): SocialAuthProvider

    @FacebookAuth
    fun facebookAuthProvider(): SocialAuthProvider

    @UserToken
    fun authTokenStore(): AuthTokenStore

    @UserAuth
    fun userAuthenticatedRetrofit(): Retrofit

    fun updateUser(): UpdateUser
    fun getClientToken(): GetClientToken

    @ZendeskToken
    fun zendeskAuthProvider(): Retrofit
}
