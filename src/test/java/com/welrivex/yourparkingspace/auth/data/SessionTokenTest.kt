/*
 * Builds the hybrid Retrofit by hand from AuthApiModule, in the order its parts depend on each
 * other. The order runs from Moshi and the builder, through the shared OkHttp client and the
 * client-token interceptor over a no-auth token API, to the client-authenticated auth API. After
 * these come the refresh interceptor over that API and a logout, and finally the hybrid Retrofit.
 * Each test seeds the two token stores in start and queues one response for the refresh and one
 * for the call. It then reads the recorded requests back in arrival order. The stores are shared
 * by the interceptors, so they are asserted after the call.
 */
package com.welrivex.yourparkingspace.auth.data

import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.welrivex.yourparkingspace.auth.data.api.di.AuthApiModule
import com.welrivex.yourparkingspace.auth.data.api.interceptor.RefreshUserTokenInterceptor
import com.welrivex.yourparkingspace.auth.data.api.interceptor.UpdateClientTokenInterceptor
import com.welrivex.yourparkingspace.auth.data.api.mapper.AuthTokenMapper
import com.welrivex.yourparkingspace.auth.data.store.di.AuthStoreModule
import com.welrivex.yourparkingspace.auth.data.usecase.ClearUserAuthTokenImpl
import com.welrivex.yourparkingspace.auth.data.usecase.GetClientTokenImpl
import com.welrivex.yourparkingspace.auth.data.usecase.LogoutImpl
import com.welrivex.yourparkingspace.auth.data.usecase.RefreshUserTokenImpl
import com.welrivex.yourparkingspace.auth.domain.AuthToken
import com.welrivex.yourparkingspace.common.local.MemoryCache
import com.welrivex.yourparkingspace.core.LocalApiServer
import com.welrivex.yourparkingspace.data.date.SystemTimeProvider
import com.welrivex.yourparkingspace.data.space.api.BookSpacesApiImpl
import com.welrivex.yourparkingspace.data.space.api.models.ApplyCodeRequest
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockResponse
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith

/**
 * Calls that a guest and a signed-in driver can both make (the hybrid Retrofit) carry the user's
 * token, refreshed first once expired; a refused refresh signs the driver out and the call goes
 * with the app's client token.
 */
@RunWith(AndroidJUnit4::class)
class SessionTokenTest {

    @get:Rule
    val localApi = LocalApiServer()
    private val server get() = localApi.server
    private val context = ApplicationProvider.getApplicationContext<android.content.Context>()
    /**
     * Both stores come from AuthStoreModule on the application context, and these same instances
     * are handed to the interceptors, so the seeds in start are what the call sees.
     */
    private val userStore = AuthStoreModule().userToken(context)
    private val clientStore = AuthStoreModule().clientTokenStore(context)

    @Before
    fun start() {
        // The client token's expiry is Long.MAX_VALUE; each test queues responses only for a
        // refresh and the call, so no client-token fetch is expected.
        clientStore.set(AuthToken("Bearer", Long.MAX_VALUE, "client-1"))
        // The user token's expiry is 0 and it carries refresh-1, the value the first test expects
        // in the refresh form.
        userStore.set(AuthToken("Bearer", 0, "user-old", "refresh-1"))
    }

    /** Sends one hybrid call (a promo-code quote the server refuses) the way the core component wires it. */
    private fun hybridCall() = runBlocking {
        val module = AuthApiModule()
        val time = SystemTimeProvider()
        val mapper = AuthTokenMapper(time)
        val builder = module.provideRetrofitBuilder(module.provideMoshi())
        val client = module.provideOkHttpClientBuilder(
            module.commonHeadersInterceptor("7.2.0"),
            module.providesLoggingInterceptor(),
            module.apiRequestInterceptor(),
        )
        val updateClientToken = UpdateClientTokenInterceptor(
            GetClientTokenImpl(module.clientTokenApi(module.noAuthRetrofit(builder, client), mapper), clientStore, time)
        )
        val authApi = module.authApi(
            module.clientAuthenticatedRetrofit(builder, client, updateClientToken, module.clientTokenInterceptor(clientStore)),
            mapper,
        )
        val refreshUserToken = RefreshUserTokenInterceptor(
            RefreshUserTokenImpl(userStore, authApi, time),
            LogoutImpl(ClearUserAuthTokenImpl(userStore), MemoryCache()),
        )
        val hybrid = module.hybridRetrofit(
            builder, client, updateClientToken, refreshUserToken, module.hybridTokenInterceptor(userStore, clientStore)
        )
        // The result is discarded; each test queues a 422 for this request and asserts only the
        // recorded requests and the stores.
        BookSpacesApiImpl(hybrid).getReferralQuote(9, ApplyCodeRequest("SPRING", 9, type = "short", vrn = null, start = "2027-01-04 09:00:00"))
    }

    @Test
    fun anExpiredUserTokenIsRefreshedBeforeTheCall() {
        // The first queued response answers the refresh, and the 422 behind it answers the quote
        // call.
        server.enqueue(MockResponse().setBody("""{"token_type":"Bearer","expires_in":3600,"access_token":"user-new","refresh_token":"refresh-2"}"""))
        server.enqueue(MockResponse().setResponseCode(422))

        hybridCall()

        // takeRequest returns requests in arrival order, so the first one is the refresh and the
        // second one the call.
        val refresh = server.takeRequest()
        assertEquals("/api/v2/oauth/access_token", refresh.path)
        val form = refresh.body.readUtf8()
        assertTrue(form, form.contains("grant_type=refresh_token") && form.contains("refresh_token=refresh-1"))
        // The call goes out with the refreshed access token, not user-old.
        assertEquals("Bearer user-new", server.takeRequest().getHeader("authorization"))
        // The stored refresh token is replaced by the one in the response.
        assertEquals("refresh-2", userStore.get()!!.refreshToken)
    }

    @Test
    fun aRefusedRefreshSignsOutAndTheCallGoesWithTheClientToken() {
        // A 401 refuses the refresh; the 422 then answers the call.
        server.enqueue(MockResponse().setResponseCode(401))
        server.enqueue(MockResponse().setResponseCode(422))

        hybridCall()

        // Skips the refused refresh request.
        server.takeRequest()
        assertEquals("Bearer client-1", server.takeRequest().getHeader("authorization"))
        // The logout empties the user token store.
        assertNull(userStore.get())
    }
}
