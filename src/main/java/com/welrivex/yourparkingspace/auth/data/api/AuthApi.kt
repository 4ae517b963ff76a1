/*
 * Declares the authentication calls. Email, Facebook and Google sign-in and token refresh return
 * an AuthToken directly, while the other calls wrap their results in ApiResponse.
 * authenticateEmail declares the same exceptions that executeRequest declares. forgotPassword is
 * the only suspend function, so callers must run it from a coroutine.
 */
package com.welrivex.yourparkingspace.auth.data.api

import com.welrivex.yourparkingspace.auth.domain.AuthToken
import com.welrivex.yourparkingspace.auth.domain.models.SocialProvider
import com.welrivex.yourparkingspace.auth.domain.models.User
import com.welrivex.yourparkingspace.common.api.ApiResponse
import java.io.IOException

interface AuthApi {

    @Throws(
        AuthApiException.HttpError::class,
        AuthApiException.ResourceConflict::class,
        AuthApiException.ResponseMappingException::class,
        IOException::class
    )
    fun authenticateEmail(
        email: String,
        password: String
    ): AuthToken

    fun authenticateFacebook(
        token: String,
        clientToken: String
    ): AuthToken

    fun authenticateGoogle(
        token: String,
        clientToken: String
    ): AuthToken

    fun refreshUserToken(
        refreshToken: String
    ): AuthToken

    @Throws(IOException::class)
    suspend fun forgotPassword(email: String): ApiResponse<Unit>

    fun checkAccountExists(email: String): ApiResponse<Boolean>

    /**
     * firstName and lastName default to null, so a provider and a token alone make a complete
     * call.
     */
    fun checkSocialConnected(
        provider: SocialProvider,
        token: String,
        firstName: String? = null,
        lastName: String? = null
    ): ApiResponse<Boolean>

    /**
     * Profile fields default to null and marketingPref defaults to false, so callers may pass only
     * an email and a password.
     */
    @Throws(IOException::class)
    fun registerWithEmail(
        email: String,
        password: String,
        firstName: String? = null,
        lastName: String? = null,
        mobile: String? = null,
        marketingPref: Boolean = false
    ): ApiResponse<User>

}
