/*
 * Runs a Facebook login from a fragment and turns its outcome into one SignInResult that a
 * coroutine can await. signIn initializes the SDK, registers a callback on the login manager,
 * starts the login and then suspends on a deferred that the callback completes. The outcome only
 * reaches that callback after the host forwards its activity result to handleActivityResult, which
 * passes it to the callback manager. On success, getFacebookUserData fetches the user's Graph
 * profile before the result is handed back.
 */
package com.welrivex.yourparkingspace.auth.presentation.common.socialauth.provider.facebook

import android.content.Context
import android.content.Intent
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import com.facebook.AccessToken
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.FacebookSdk
import com.facebook.GraphRequest
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.json.JSONObject
import timber.log.Timber

class FacebookAuthClientImpl(val context: Context) : FacebookAuthClient {
    private val loginManager by lazy { LoginManager.getInstance() }
    /**
     * One callback manager per instance is needed because signIn registers on it and
     * handleActivityResult feeds results into that same object.
     */
    private val callbackManager by lazy { CallbackManager.Factory.create() }

    override suspend fun signIn(fragment: Fragment): FacebookAuthClient.SignInResult {
        initializeSdk()
        val deferredResult = CompletableDeferred<FacebookAuthClient.SignInResult>()

        loginManager.registerCallback(callbackManager, object : FacebookCallback<LoginResult> {
            override fun onSuccess(result: LoginResult) {
                // onSuccess is not a suspending function, so the profile lookup is launched in a
                // new scope whose job is not a child of the caller's coroutine.
                CoroutineScope(Dispatchers.IO + Job()).launch {
                    val success = getFacebookUserData(result.accessToken)
                    deferredResult.complete(success)
                }
            }

            override fun onCancel() {
                deferredResult.complete(FacebookAuthClient.SignInResult.Canceled)
            }

            override fun onError(error: FacebookException) {
                deferredResult.complete(FacebookAuthClient.SignInResult.Error(error))
            }
        })

        loginManager.logInWithReadPermissions(fragment, readPermissions)
        // The callback is removed once a result arrives or the wait is cancelled, so the next
        // signIn registers a fresh one instead of stacking onto this call's deferred.
        return try {
            deferredResult.await()
        } finally {
            loginManager.unregisterCallback(callbackManager)
        }
    }

    suspend fun getFacebookUserData(accessToken: AccessToken): FacebookAuthClient.SignInResult.Success {
        val deferredResult = CompletableDeferred<FacebookAuthClient.SignInResult.Success>()

        // A null profile still gives Success, carrying only the token, so a failed Graph request
        // never becomes an Error result.
        val request = GraphRequest.newMeRequest(accessToken) { profileJson: JSONObject?, _ ->
            val response = if (profileJson != null) {
                Timber.d("Facebook response: ${profileJson.toString(4)}")
                FacebookAuthClient.SignInResult.Success(
                    token = accessToken.token,
                    email = profileJson.optString("email"),
                    firstName = profileJson.optString("first_name"),
                    lastName = profileJson.optString("last_name")
                )
            } else {
                FacebookAuthClient.SignInResult.Success(token = accessToken.token)
            }

            deferredResult.complete(response)
        }

        // The fields parameter limits the me request to these profile fields.
        request.parameters = bundleOf(
            "fields" to "first_name,last_name,email,picture"
        )

        request.executeAsync()

        // Suspends until the Graph callback above completes the deferred.
        return deferredResult.await()
    }

    override suspend fun handleActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // If the host does not forward its result here, signIn's deferred is never completed and
        // signIn stays suspended.
        callbackManager.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Resumes only inside the SDK's init callback, after fullyInitialize, so signIn calls the
     * login manager only once the SDK has finished initializing.
     */
    private suspend fun initializeSdk() = suspendCoroutine<Unit> { cont ->
        FacebookSdk.sdkInitialize(context) {
            FacebookSdk.fullyInitialize()
            cont.resume(Unit)
        }
    }

    companion object {
        /**
         * These are requested at login, and the email field in the Graph profile depends on the
         * email permission.
         */
        private val readPermissions = listOf("public_profile", "email")
    }
}
