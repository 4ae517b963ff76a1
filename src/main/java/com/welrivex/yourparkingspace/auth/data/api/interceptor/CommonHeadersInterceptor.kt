/*
 * Stamps every request with fixed JSON Accept and Android platform headers, plus the app version
 * passed in and the device SDK level.
 */
package com.welrivex.yourparkingspace.auth.data.api.interceptor

import android.os.Build
import okhttp3.Interceptor
import okhttp3.Response

class CommonHeadersInterceptor(private val versionName: String) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        // Each header() call replaces any earlier value with the same name on the request.
        return chain.proceed(
            chain.request().newBuilder()
                .header("Accept", "application/json")
                .header("AppVersion", versionName)
                .header("Platform", "Android")
                .header("OSVersion", Build.VERSION.SDK_INT.toString())
                .build()
        )
    }

}
