/*
 * Adds a bearer authorization header from the token store to each outgoing request, or forwards
 * the request untouched when the store returns null.
 */
package com.welrivex.yourparkingspace.auth.data.api.interceptor

import com.welrivex.yourparkingspace.auth.data.store.AuthTokenStore
import okhttp3.Interceptor
import okhttp3.Response

internal class AuthTokenInterceptor(
    private val tokenStore: AuthTokenStore,
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        return tokenStore.get()
            ?.let { chain.proceed(chain.request().newBuilder().header("authorization", "Bearer ${it.accessToken}").build()) }
            ?: chain.proceed(chain.request())
    }

}
