package com.welrivex.yourparkingspace.auth.data.api.interceptor

import com.welrivex.yourparkingspace.auth.data.store.AuthTokenStore
import com.welrivex.yourparkingspace.auth.di.qualifier.ClientToken
import com.welrivex.yourparkingspace.auth.di.qualifier.UserToken
import okhttp3.Interceptor
import okhttp3.Response

// use the hybrid when both client and user token can be used in an api call. This interceptor will favour user token over client
internal class HybridAuthInterceptor(
    @UserToken private val userTokenStore: AuthTokenStore,
    @ClientToken private val clientTokenStore: AuthTokenStore,
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        // The client store is read only when the user store returns null. If both are null, the
        // request goes out without an authorization header.
        val token = userTokenStore.get() ?: clientTokenStore.get()
        // The token found replaces any authorization value already on the request.
        return token?.let { chain.proceed(chain.request().newBuilder().header("authorization", "Bearer ${it.accessToken}").build()) }
            ?: chain.proceed(chain.request())
    }

}
