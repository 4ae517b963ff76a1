/*
 * Blocks each request until a client token is fetched, logging and ignoring any failure, then
 * forwards the original request without adding headers.
 */
package com.welrivex.yourparkingspace.auth.data.api.interceptor

import com.welrivex.yourparkingspace.auth.domain.usecase.GetClientToken
import kotlinx.coroutines.runBlocking
import okhttp3.Interceptor
import okhttp3.Response
import timber.log.Timber

@Suppress("BlockingMethodInNonBlockingContext")
internal class UpdateClientTokenInterceptor(
    private val getClientToken: GetClientToken,
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {

        runBlocking {
            runCatching {
                getClientToken.execute()
            }.onFailure { failure ->
                Timber.e(failure, "getting client token")
            }
        }

        // Reached whether or not the fetch succeeded.
        return chain.proceed(chain.request())

    }

}
