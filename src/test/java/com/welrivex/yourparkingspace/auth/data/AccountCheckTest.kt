/*
 * Checks that CheckAccountExistsImpl, built on LocalApiServer's unauthenticated Retrofit, turns an
 * HTTP 500 into Result.Error of type CheckAccountExists.Failed.
 */
package com.welrivex.yourparkingspace.auth.data

import androidx.test.ext.junit.runners.AndroidJUnit4
import com.welrivex.yourparkingspace.auth.data.api.di.AuthApiModule
import com.welrivex.yourparkingspace.auth.data.api.mapper.AuthTokenMapper
import com.welrivex.yourparkingspace.auth.data.usecase.CheckAccountExistsImpl
import com.welrivex.yourparkingspace.auth.domain.models.Result
import com.welrivex.yourparkingspace.auth.domain.usecase.CheckAccountExists
import com.welrivex.yourparkingspace.core.LocalApiServer
import com.welrivex.yourparkingspace.data.date.SystemTimeProvider
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockResponse
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith

/**
 * The check whether an email already has an account: a call the server fails is no answer.
 */
@RunWith(AndroidJUnit4::class)
class AccountCheckTest {

    @get:Rule
    val localApi = LocalApiServer()

    @Test
    fun aServerErrorIsAFailureNotAMissingAccount() = runBlocking {
        // Only one response is queued, so the check's first request is the one that gets the 500.
        localApi.server.enqueue(MockResponse().setResponseCode(500))
        val authApi = AuthApiModule().authApi(localApi.noAuthRetrofit(), AuthTokenMapper(SystemTimeProvider()))

        val result = CheckAccountExistsImpl(authApi).execute("driver@mail.example")

        // The cast throws if a Success comes back, so any answer other than an error fails the
        // test.
        assertEquals(CheckAccountExists.Failed, (result as Result.Error).type)
    }
}
