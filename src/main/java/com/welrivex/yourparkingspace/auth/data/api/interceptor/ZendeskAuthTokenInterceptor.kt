/*
 * Signs every request with Basic authorization built from a fixed credential string.
 */
package com.welrivex.yourparkingspace.auth.data.api.interceptor

import android.util.Base64
import okhttp3.Interceptor
import okhttp3.Response
import java.nio.charset.StandardCharsets

internal class ZendeskAuthTokenInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        // NO_WRAP keeps the Base64 output on one line, so it can be used as a header value.
        val token = Base64.encode("agent@support.example/token:ZENDESK_API_TOKEN".toByteArray(), Base64.NO_WRAP)
            .toString(StandardCharsets.UTF_8)
        return (chain.proceed(chain.request().newBuilder().header("Authorization", "Basic $token").build()))
    }

}
