/*
 * Provides the JSON setup, the shared interceptors and several Retrofit instances, each tagged
 * with a qualifier for the token it carries. Moshi feeds the Retrofit.Builder. The
 * OkHttpClient.Builder chains host rewriting, request listening, common headers and logging. Each
 * token-specific provider builds that client, copies it with newBuilder and appends its token
 * interceptors in running order. apiBaseUrl reads a system property each time it is called, so
 * both the base URL and the host rewrite follow that property.
 */
package com.welrivex.yourparkingspace.auth.data.api.di

import com.squareup.moshi.Moshi
import com.welrivex.yourparkingspace.auth.data.DateJsonAdapter
import com.welrivex.yourparkingspace.auth.data.api.AuthApi
import com.welrivex.yourparkingspace.auth.data.api.AuthApiImpl
import com.welrivex.yourparkingspace.auth.data.api.ClientTokenApi
import com.welrivex.yourparkingspace.auth.data.api.ClientTokenApiImpl
import com.welrivex.yourparkingspace.auth.data.api.interceptor.AuthTokenInterceptor
import com.welrivex.yourparkingspace.auth.data.api.interceptor.CommonHeadersInterceptor
import com.welrivex.yourparkingspace.auth.data.api.interceptor.HybridAuthInterceptor
import com.welrivex.yourparkingspace.auth.data.api.interceptor.RefreshUserTokenInterceptor
import com.welrivex.yourparkingspace.auth.data.api.interceptor.UpdateClientTokenInterceptor
import com.welrivex.yourparkingspace.auth.data.api.interceptor.ZendeskAuthTokenInterceptor
import com.welrivex.yourparkingspace.auth.data.api.mapper.AuthTokenMapper
import com.welrivex.yourparkingspace.auth.data.store.AuthTokenStore
import com.welrivex.yourparkingspace.auth.di.qualifier.ClientToken
import com.welrivex.yourparkingspace.auth.di.qualifier.UserToken
import com.welrivex.yourparkingspace.auth.di.qualifier.ZendeskToken
import com.welrivex.yourparkingspace.common.data.jsonadapters.ApiPurchasedProductVariantFullJsonAdapter
import com.welrivex.yourparkingspace.common.data.jsonadapters.ApiRequestProductDataJsonAdapter
import com.welrivex.yourparkingspace.common.di.VersionName
import dagger.Module
import dagger.Provides
import javax.inject.Singleton
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import unnamed.ApiRequestInterceptor
import unnamed.ApiRequestListener

/**
 * The Retrofits of the app's backend. All of them start from one Retrofit.Builder and one
 * OkHttpClient.Builder; each adds its own token interceptors to a copy of the client.
 */
@Module
internal class AuthApiModule {

    /**
     * Moshi consults added adapters before its built-in ones, so these date and product adapters
     * take precedence for their types.
     */
    @Provides
    fun provideMoshi(): Moshi = Moshi.Builder()
        .add(DateJsonAdapter())
        .add(ApiRequestProductDataJsonAdapter())
        .add(ApiPurchasedProductVariantFullJsonAdapter())
        .build()

    /**
     * The base URL is read when this builder is provided. If the system property changes later,
     * only builders provided after the change pick it up, while the host interceptor reads the
     * property on every request.
     */
    @Provides
    fun provideRetrofitBuilder(moshi: Moshi): Retrofit.Builder =
        Retrofit.Builder().baseUrl(apiBaseUrl()).addConverterFactory(MoshiConverterFactory.create(moshi))

    @Provides
    fun commonHeadersInterceptor(@VersionName versionName: String): CommonHeadersInterceptor =
        CommonHeadersInterceptor(versionName)

    /**
     * BASIC logs the request line and the response status, time and size, without headers or
     * bodies.
     */
    @Provides
    fun providesLoggingInterceptor(): HttpLoggingInterceptor =
        HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.BASIC)

    /**
     * One instance, shared by every client, so one listener sees the failures of all of them.
     */
    @Provides
    @Singleton
    fun apiRequestInterceptor(): ApiRequestInterceptor = ApiRequestInterceptor()

    /**
     * Binds ApiRequestListener to the singleton interceptor object itself, so the listener and the
     * interceptor are one instance.
     */
    @Provides
    fun apiRequestListener(interceptor: ApiRequestInterceptor): ApiRequestListener = interceptor

    /**
     * Not scoped, so each provider gets a fresh builder. Interceptors run in the order they are
     * added: the host is rewritten before the listener, headers and logging see the request, and
     * any token interceptors appended later run after all four.
     */
    @Provides
    fun provideOkHttpClientBuilder(
        commonHeadersInterceptor: CommonHeadersInterceptor,
        loggingInterceptor: HttpLoggingInterceptor,
        apiRequestInterceptor: ApiRequestInterceptor,
    ): OkHttpClient.Builder = OkHttpClient.Builder()
        .addInterceptor(apiHostInterceptor)
        .addInterceptor(apiRequestInterceptor)
        .addInterceptor(commonHeadersInterceptor)
        .addInterceptor(loggingInterceptor)

    /**
     * Clients built here carry no token interceptor. clientTokenApi uses this Retrofit, so
     * fetching a client token never depends on already having one.
     */
    @Provides
    @NoAuth
    fun noAuthRetrofit(retrofitBuilder: Retrofit.Builder, okHttpClientBuilder: OkHttpClient.Builder): Retrofit =
        retrofitBuilder.client(okHttpClientBuilder.build()).build()

    @Provides
    fun clientTokenApi(@NoAuth retrofit: Retrofit, authTokenMapper: AuthTokenMapper): ClientTokenApi =
        ClientTokenApiImpl(retrofit, CLIENT_ID, CLIENT_SECRET, authTokenMapper)

    @Provides
    @ClientToken
    fun clientTokenInterceptor(@ClientToken tokenStore: AuthTokenStore): AuthTokenInterceptor =
        AuthTokenInterceptor(tokenStore)

    /**
     * build().newBuilder() copies the common client's settings and interceptors into a new
     * builder, so the token interceptors are appended without changing the injected builder. The
     * update interceptor is added first, so it sees each request before clientTokenInterceptor
     * does.
     */
    @Provides
    @ClientAuth
    fun clientAuthenticatedRetrofit(
        retrofitBuilder: Retrofit.Builder,
        okHttpClientBuilder: OkHttpClient.Builder,
        updateClientTokenInterceptor: UpdateClientTokenInterceptor,
        @ClientToken clientTokenInterceptor: AuthTokenInterceptor,
    ): Retrofit = retrofitBuilder.client(
        okHttpClientBuilder.build().newBuilder()
            .addInterceptor(updateClientTokenInterceptor)
            .addInterceptor(clientTokenInterceptor)
            .build()
    ).build()

    /**
     * AuthApi goes over the client-token Retrofit, while ClientTokenApi uses the Retrofit without
     * tokens.
     */
    @Provides
    fun authApi(@ClientAuth retrofit: Retrofit, authTokenMapper: AuthTokenMapper): AuthApi =
        AuthApiImpl(retrofit, CLIENT_ID, CLIENT_SECRET, authTokenMapper)

    @Provides
    @UserToken
    fun userTokenInterceptor(@UserToken tokenStore: AuthTokenStore): AuthTokenInterceptor =
        AuthTokenInterceptor(tokenStore)

    /**
     * Adds the client-token updater, then the user-token refresher, then the user token
     * interceptor. Requests pass through them in that order and responses come back in reverse.
     */
    @Provides
    @UserAuth
    fun retrofit(
        retrofitBuilder: Retrofit.Builder,
        okHttpClientBuilder: OkHttpClient.Builder,
        updateClientTokenInterceptor: UpdateClientTokenInterceptor,
        refreshUserTokenInterceptor: RefreshUserTokenInterceptor,
        @UserToken authTokenInterceptor: AuthTokenInterceptor,
    ): Retrofit = retrofitBuilder.client(
        okHttpClientBuilder.build().newBuilder()
            .addInterceptor(updateClientTokenInterceptor)
            .addInterceptor(refreshUserTokenInterceptor)
            .addInterceptor(authTokenInterceptor)
            .build()
    ).build()

    /**
     * Unqualified, so any injection of a plain Retrofit gets this one. It carries the client token
     * only, with no update interceptor in front of it.
     */
    @Provides
    fun unauthenticatedRetrofit(
        retrofitBuilder: Retrofit.Builder,
        okHttpClientBuilder: OkHttpClient.Builder,
        @ClientToken authTokenInterceptor: AuthTokenInterceptor,
    ): Retrofit = retrofitBuilder.client(
        okHttpClientBuilder.build().newBuilder().addInterceptor(authTokenInterceptor).build()
    ).build()

    /**
     * Gets both stores; the interceptor itself decides which token to send.
     */
    @Provides
    fun hybridTokenInterceptor(
        @UserToken userTokenStore: AuthTokenStore,
        @ClientToken clientTokenStore: AuthTokenStore,
    ): HybridAuthInterceptor = HybridAuthInterceptor(userTokenStore, clientTokenStore)

    /**
     * Same chain as the user Retrofit, except that the hybrid interceptor takes the last place
     * instead of the user token interceptor.
     */
    @Provides
    @HybridAuth
    fun hybridRetrofit(
        retrofitBuilder: Retrofit.Builder,
        okHttpClientBuilder: OkHttpClient.Builder,
        updateClientTokenInterceptor: UpdateClientTokenInterceptor,
        refreshUserTokenInterceptor: RefreshUserTokenInterceptor,
        hybridAuthInterceptor: HybridAuthInterceptor,
    ): Retrofit = retrofitBuilder.client(
        okHttpClientBuilder.build().newBuilder()
            .addInterceptor(updateClientTokenInterceptor)
            .addInterceptor(refreshUserTokenInterceptor)
            .addInterceptor(hybridAuthInterceptor)
            .build()
    ).build()

    /**
     * Only the Zendesk token interceptor is added, and it is created fresh on each call instead of
     * being injected.
     */
    @Provides
    @ZendeskToken
    fun zendeskRetrofit(retrofitBuilder: Retrofit.Builder, okHttpClientBuilder: OkHttpClient.Builder): Retrofit =
        retrofitBuilder.client(
            okHttpClientBuilder.build().newBuilder().addInterceptor(ZendeskAuthTokenInterceptor()).build()
        ).build()

    companion object {
        /**
         * The one setting for the API hosts: the base URL of every Retrofit, and the host that
         * each absolute `*.example` URL of the API interfaces is sent to. Unset, it is a server on
         * this machine.
         */
        const val API_BASE_URL_PROPERTY = "yps.api.base.url"
        private const val DEFAULT_API_BASE_URL = "http://localhost:8080/"

        private const val CLIENT_ID = "YOUR_CLIENT_ID"
        private const val CLIENT_SECRET = "YOUR_CLIENT_SECRET"

        // Reads the property on every call without caching it. toHttpUrl throws
        // IllegalArgumentException on a malformed value, so a bad property fails the first call.
        fun apiBaseUrl(): HttpUrl = System.getProperty(API_BASE_URL_PROPERTY, DEFAULT_API_BASE_URL).toHttpUrl()

        // One instance, kept in the companion and added to every client builder.
        private val apiHostInterceptor = Interceptor { chain ->
            val request = chain.request()
            // Only hosts ending in ".example" are rewritten, and the path, query and headers stay
            // as they are. With the default base URL, an https request to any .example host keeps
            // its path and query but goes out over http to localhost on port 8080.
            if (request.url.host.endsWith(".example")) {
                val base = apiBaseUrl()
                // Scheme, host and port all come from the base. HttpUrl.port gives the scheme's
                // default port when the URL has none written, so setting it explicitly always
                // replaces the request's port.
                val url = request.url.newBuilder().scheme(base.scheme).host(base.host).port(base.port).build()
                chain.proceed(request.newBuilder().url(url).build())
            } else {
                // Requests to any other host pass through unchanged.
                chain.proceed(request)
            }
        }
    }
}
