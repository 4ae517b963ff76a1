/*
 * Implements Google sign-in through Play services, building a fresh client each time from the same
 * options, which request email and an ID token. handleResult parses the returned intent on the IO
 * dispatcher and maps a missing or unsuccessful result to SignInError. Otherwise it fetches an
 * OAuth token for the signed-in account with the profile and email scopes. It returns that token
 * with the account's email and names.
 */
package com.welrivex.yourparkingspace.auth.presentation.common.socialauth.provider.google

import android.accounts.Account
import android.content.Context
import android.content.Intent

import com.google.android.gms.auth.GoogleAuthUtil
import com.google.android.gms.auth.api.Auth
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.auth.api.signin.GoogleSignInResult
import com.welrivex.yourparkingspace.auth.presentation.common.socialauth.provider.google.GoogleAuthClient.SignInResult.SignInError

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import timber.log.Timber

class GoogleAuthClientImpl constructor(private val context: Context) : GoogleAuthClient {

    /**
     * Create a new sign in intent
     */
    override fun createSignInIntent(): Intent {
        return getClient().signInIntent
    }

    /**
     * Handle the result of a sign in intent
     */
    override suspend fun handleResult(data: Intent): GoogleAuthClient.SignInResult = withContext(Dispatchers.IO) {
        // A null parse result ends the block early as SignInError, so handleSuccessResult is never
        // reached without a result.
        val result = Auth.GoogleSignInApi.getSignInResultFromIntent(data)
            ?: return@withContext SignInError
        if (!result.isSuccess) {
            Timber.e("Google authentication unsuccessful: status=${result.status}")
            SignInError
        } else {
            handleSuccessResult(result)
        }
    }

    private suspend fun handleSuccessResult(result: GoogleSignInResult): GoogleAuthClient.SignInResult {
        return try {
            val account = result.signInAccount?.account ?: return SignInError

            // getToken blocks on network I/O, so it runs on the IO dispatcher; anything it throws,
            // apart from cancellation, is caught below and returned as GetTokenError.
            val token = withContext(Dispatchers.IO) { getToken(account) }

            // signInAccount is read again here; if it is null, the result is SignInError even
            // though a token was already fetched.
            result.signInAccount?.run {
                GoogleAuthClient.SignInResult.Success(
                    token = token,
                    email = email,
                    firstName = givenName,
                    lastName = familyName
                )
            } ?: SignInError
        } catch (e: CancellationException) {
            // Cancellation is rethrown so the coroutine still cancels instead of being reported as
            // GetTokenError by the catch below.
            throw e
        } catch (e: Throwable) {
            Timber.e(e, "retrieving ")
            GoogleAuthClient.SignInResult.GetTokenError(e)
        }
    }

    override suspend fun signOut() {
        getClient().signOut()
    }

    /**
     * A new client is built on every call, so signOut acts through a client whose options match
     * the one that produced the sign-in intent.
     */
    private fun getClient(): GoogleSignInClient {
        val options = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
            .requestEmail()
            .requestIdToken("YOUR_WEB_CLIENT_ID.apps.googleusercontent.com")
            .build()

        return GoogleSignIn.getClient(context, options)
    }

    private fun getToken(account: Account): String {
        // The token request uses the profile and email scopes; a failure here surfaces as an
        // exception that handleSuccessResult turns into GetTokenError.
        return GoogleAuthUtil.getToken(context, account, "oauth2:profile email")
    }
}
