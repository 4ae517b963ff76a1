/*
 * Before each request, blocks the calling thread while the user token is refreshed. A failed
 * refresh triggers logout, and the request is then sent unchanged either way.
 */
package com.welrivex.yourparkingspace.auth.data.api.interceptor

import com.welrivex.yourparkingspace.auth.domain.usecase.Logout
import com.welrivex.yourparkingspace.auth.domain.usecase.RefreshUserToken
import kotlinx.coroutines.runBlocking
import okhttp3.Interceptor
import okhttp3.Response
import timber.log.Timber

@Suppress("BlockingMethodInNonBlockingContext")
internal class RefreshUserTokenInterceptor(
    private val refreshUserToken: RefreshUserToken,
    private val logout: Logout,
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {

        runBlocking {
            // runCatching catches every Throwable the refresh throws, so a refresh error never
            // stops the request from being sent.
            runCatching {
                refreshUserToken.execute()
            }.onFailure { failure ->
                logout.execute()
                Timber.e(failure, "refreshing user token")
            }
        }

        return chain.proceed(chain.request())

    }

}
