/*
 * Logs a user in with email and password on the IO dispatcher. It first calls getClientToken, then
 * gets a token from authApi and stores it in the user-token store, answering Success or Failure.
 */
package com.welrivex.yourparkingspace.auth.data.usecase

import com.welrivex.yourparkingspace.auth.data.api.AuthApi
import com.welrivex.yourparkingspace.auth.data.store.AuthTokenStore
import com.welrivex.yourparkingspace.auth.di.qualifier.UserToken
import com.welrivex.yourparkingspace.auth.domain.usecase.GetClientToken
import com.welrivex.yourparkingspace.auth.domain.usecase.LoginWithEmail
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import timber.log.Timber

class LoginWithEmailImpl
constructor(
    private val authApi: AuthApi,
    @UserToken private val authTokenStore: AuthTokenStore,
    private val getClientToken: GetClientToken
) : LoginWithEmail {

    override suspend fun execute(
        email: String,
        password: String
    ): LoginWithEmail.Result = withContext(Dispatchers.IO) {
        // This runs outside runCatching, so an exception here reaches the caller instead of
        // becoming Failure. Its returned token is not used here.
        getClientToken.execute()

        runCatching<LoginWithEmail.Result> {
            val token = authApi.authenticateEmail(email, password)
            authTokenStore.set(token)
            LoginWithEmail.Result.Success
        }
            .recover {
                Timber.e(it, "making login request")
                LoginWithEmail.Result.Failure
            }
            .getOrThrow()
    }
}
