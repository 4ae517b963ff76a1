package com.welrivex.yourparkingspace.core

import com.welrivex.yourparkingspace.auth.data.api.di.AuthApiModule
import okhttp3.mockwebserver.MockWebServer
import org.junit.rules.ExternalResource
import retrofit2.Retrofit

/**
 * A server on this machine that the base-URL setting points the API at for one test, and a Retrofit
 * without authentication built the way AuthApiModule builds the app's.
 */
class LocalApiServer : ExternalResource() {
    val server = MockWebServer()

    override fun before() {
        server.start()
        System.setProperty(AuthApiModule.API_BASE_URL_PROPERTY, server.url("/").toString())
    }

    override fun after() {
        System.clearProperty(AuthApiModule.API_BASE_URL_PROPERTY)
        server.shutdown()
    }

    fun noAuthRetrofit(): Retrofit {
        val module = AuthApiModule()
        return module.noAuthRetrofit(
            module.provideRetrofitBuilder(module.provideMoshi()),
            module.provideOkHttpClientBuilder(
                module.commonHeadersInterceptor("7.2.0"),
                module.providesLoggingInterceptor(),
                module.apiRequestInterceptor(),
            ),
        )
    }
}
