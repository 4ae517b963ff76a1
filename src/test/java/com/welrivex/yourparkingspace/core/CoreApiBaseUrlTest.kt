/*
 * Points AccountApiImpl at LocalApiServer's no-auth Retrofit and checks three calls. GetUserImpl
 * maps the /api/v2/me body into a User, and the request carries the AppVersion header from the
 * shared client. GetVehicleMakeThumbnailImpl turns a make name into a path segment and returns the
 * thumb URL. deleteCard turns a 422 into ResourceConflict carrying the server's message.
 */
package com.welrivex.yourparkingspace.core

import androidx.test.ext.junit.runners.AndroidJUnit4
import com.welrivex.yourparkingspace.auth.domain.models.Result
import com.welrivex.yourparkingspace.common.api.ApiResponse
import com.welrivex.yourparkingspace.common.local.MemoryCache
import com.welrivex.yourparkingspace.data.account.api.AccountApi
import com.welrivex.yourparkingspace.data.account.api.AccountApiImpl
import com.welrivex.yourparkingspace.data.account.usecase.GetUserImpl
import com.welrivex.yourparkingspace.data.account.usecase.GetVehicleMakeThumbnailImpl
import com.welrivex.yourparkingspace.domain.account.User
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockResponse
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith

/**
 * The data layer reaches the API through the one base-URL setting: relative paths and the absolute
 * `*.example` URLs of the API interfaces both go to the server it names, here one on this machine.
 */
@RunWith(AndroidJUnit4::class)
class CoreApiBaseUrlTest {

    @get:Rule
    val localApi = LocalApiServer()
    /**
     * A getter, so every use reads the rule's current server.
     */
    private val server get() = localApi.server

    private fun accountApi(): AccountApi {
        val retrofit = localApi.noAuthRetrofit()
        return AccountApiImpl(retrofit)
    }

    @Test
    fun theUserIsFetchedFromTheConfiguredServerAndMapped() = runBlocking {
        server.enqueue(MockResponse().setBody("""{"data":{"id":7,"first_name":"Ada","last_name":"Byron","email":"ada@mail.example","mobile":"0700"}}"""))

        // A new MemoryCache starts empty, so the user has to come from the queued response.
        val result = GetUserImpl(accountApi(), MemoryCache()).execute()

        assertEquals(User(7, "Ada", "Byron", "ada@mail.example", "0700"), (result as Result.Success).value)
        val request = server.takeRequest()
        assertEquals("/api/v2/me", request.path)
        // 7.2.0 is the version that LocalApiServer passes to commonHeadersInterceptor.
        assertEquals("7.2.0", request.getHeader("AppVersion"))
    }

    @Test
    fun anAbsoluteExampleHostIsSentToTheConfiguredServer() = runBlocking {
        server.enqueue(MockResponse().setBody("""{"data":{"conversions":{"thumb":"https://cdn.test/land-rover.png"}}}"""))

        val result = GetVehicleMakeThumbnailImpl(accountApi()).execute("Land Rover")

        assertEquals("https://cdn.test/land-rover.png", (result as Result.Success).value)
        // The make Land Rover becomes the segment land-rover, and this path has no /api/v2 prefix,
        // unlike /me.
        assertEquals("/car-manufacturers/land-rover", server.takeRequest().path)
    }

    @Test
    fun aRefusalCarriesTheServersMessage() {
        server.enqueue(MockResponse().setResponseCode(422).setBody("""{"errors":[{"message":"Card in use"}]}"""))

        // Called outside runBlocking, so deleteCard is a blocking call, not a suspend one.
        val response = accountApi().deleteCard(3)

        // The 422 maps to ResourceConflict carrying errors[0].message.
        assertEquals("Card in use", (response as ApiResponse.ResourceConflict).message)
        assertEquals("DELETE", server.takeRequest().method)
    }
}
