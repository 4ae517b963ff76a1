/*
 * Supplies the singleton-scope values of the SDK: the application context, base URL, app
 * configuration, a fixed request timeout and an OkHttp client. The client has 30-second connect,
 * read and write timeouts and no response cache. A header interceptor stamps each outgoing request
 * with JSON content headers plus SDK, OS, device, package, tag and locale values from appConfig.
 * Interceptors supplied by DebugUtils run after it.
 */
package com.rokt.roktsdk.internal.dagger.singleton

import android.content.Context
import android.os.Build
import com.google.gson.Gson
import com.rokt.roktsdk.internal.util.DebugUtils
import com.rokt.roktsdk.internal.util.Logger
import com.rokt.roktsdk.internal.util.Utils
import java.util.concurrent.TimeUnit
import okhttp3.Interceptor
import okhttp3.OkHttpClient

class AppModule(private val baseUrl: String, internal val appConfig: RoktAppConfig) {
    companion object {
        /**
         * A single Gson instance is held in the companion, so every user shares one parser instead
         * of creating its own.
         */
        val gson = Gson()
    }

    fun provideNetworkClient(debugUtils: DebugUtils, logger: Logger): OkHttpClient {
        val builder = OkHttpClient.Builder()
            .connectTimeout(30, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .writeTimeout(30, TimeUnit.SECONDS)
            .cache(null)
            .addInterceptor(getRequestHeaderInterceptor(logger))

        // These are added after the header interceptor, so they see the request with all its
        // headers already attached.
        debugUtils.networkInterceptors.forEach {
            builder.addInterceptor(it)
        }

        return builder.build()
    }

    fun context(): Context = appConfig.application

    fun provideBaseUrl(): String = baseUrl

    fun provideDebugBuildStatus(): Boolean = false

    fun provideRoktAppConfig(): RoktAppConfig = appConfig

    fun provideRequestTimeoutMillis() = 9_000L

    private fun getRequestHeaderInterceptor(logger: Logger) = Interceptor { chain ->
        logger.log("NETWORK", "LAUNCHING REQUEST")
        val request = chain.request().newBuilder()
            .addHeader("Accept", "application/json")
            .addHeader("Content-Type", "application/json")
            .addHeader("rokt-sdk-version", "3.10.0")
            .addHeader("rokt-os-type", "Android")
            .addHeader("rokt-os-version", Build.VERSION.RELEASE)
            .addHeader("rokt-device-model", Utils.getDeviceName() ?: "N/A")
            .addHeader("rokt-package-name", appConfig.clientPackageName)
            .addHeader("rokt-package-version", appConfig.appVersion)
            .addHeader("rokt-tag-id", appConfig.roktTagId)
            .addHeader("rokt-ui-locale", appConfig.application.resources.configuration.locales[0].toString())
            .build()

        chain.proceed(request)
    }
}
