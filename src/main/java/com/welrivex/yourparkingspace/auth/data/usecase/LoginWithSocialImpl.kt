/*
 * Authenticates a user with a Google or Facebook token on the IO dispatcher. execute fetches a
 * client token and hands it to authenticate. authenticate picks the AuthApi function that matches
 * the provider and calls it with the social token and the client access token. It stores the
 * resulting user token only for a login, not a sign-up. Throwables raised inside authenticate
 * become a Result.Error.
 */
package com.welrivex.yourparkingspace.auth.data.usecase

import com.welrivex.yourparkingspace.auth.data.api.AuthApi
import com.welrivex.yourparkingspace.auth.data.api.AuthApiException
import com.welrivex.yourparkingspace.auth.data.store.AuthTokenStore
import com.welrivex.yourparkingspace.auth.di.qualifier.UserToken
import com.welrivex.yourparkingspace.auth.domain.AuthToken
import com.welrivex.yourparkingspace.auth.domain.models.Result
import com.welrivex.yourparkingspace.auth.domain.models.SocialAuthConflict
import com.welrivex.yourparkingspace.auth.domain.models.SocialProvider
import com.welrivex.yourparkingspace.auth.domain.models.getErrorResult
import com.welrivex.yourparkingspace.auth.domain.usecase.GetClientToken
import com.welrivex.yourparkingspace.auth.domain.usecase.LoginWithSocial
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class LoginWithSocialImpl(
    private val getClientToken: GetClientToken,
    @UserToken private val userTokenStore: AuthTokenStore,
    private val authApi: AuthApi
) : LoginWithSocial {

    override suspend fun execute(
        provider: SocialProvider,
        token: String,
        isSignUp: Boolean
    ): Result<AuthToken> = withContext(Dispatchers.IO) {
        // This call sits outside the try in authenticate, so a failure here propagates to the
        // caller.
        val clientToken = getClientToken.execute()
        authenticate(provider, token, clientToken, isSignUp)
    }

    private fun authenticate(
        provider: SocialProvider,
        token: String,
        clientToken: AuthToken,
        isSignUp: Boolean
    ): Result<AuthToken> = try {
        // The when has no else branch, so a new SocialProvider value needs a new case here before
        // this compiles.
        val authFunc = when (provider) {
            SocialProvider.GOOGLE -> authApi::authenticateGoogle
            SocialProvider.FACEBOOK -> authApi::authenticateFacebook
        }

        val authTokenResult = authFunc(token, clientToken.accessToken)
        // Signing up does not log the user in
        if (!isSignUp) {
            userTokenStore.set(authTokenResult)
        }

        // The token is returned to the caller in both modes, even when it was not stored.
        Result.Success(authTokenResult)
    } catch (e: Throwable) {
        // A conflict from the API becomes SocialAuthConflict. Any other throwable is mapped by
        // getErrorResult.
        when (e) {
            is AuthApiException.ResourceConflict -> Result.Error(SocialAuthConflict)
            else -> e.getErrorResult()
        }
    }
}
