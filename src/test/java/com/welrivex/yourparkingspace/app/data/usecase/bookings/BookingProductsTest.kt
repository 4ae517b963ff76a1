package com.welrivex.yourparkingspace.app.data.usecase.bookings

import android.location.Geocoder
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.welrivex.yourparkingspace.app.data.api.BookingApiImpl
import com.welrivex.yourparkingspace.auth.data.api.di.AuthApiModule
import com.welrivex.yourparkingspace.auth.domain.models.Result
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith

/**
 * The extras bought with a booking are read from the server through the app's Moshi, which must
 * know how to read a purchased product.
 */
@RunWith(AndroidJUnit4::class)
class BookingProductsTest {

    private val server = MockWebServer()

    @Before
    fun start() {
        server.start()
        System.setProperty(AuthApiModule.API_BASE_URL_PROPERTY, server.url("/").toString())
    }

    @After
    fun stop() {
        System.clearProperty(AuthApiModule.API_BASE_URL_PROPERTY)
        server.shutdown()
    }

    @Test
    fun aBookingsExtrasAreReadFromTheServer() = runBlocking {
        server.enqueue(
            MockResponse().setBody(
                """{"data":[{"id":3,"product_id":"p-1","product_key":"parking-protection","name":"Parking protection",""" +
                    """"price":2.5,"cancelable":true,"product_data":[],"links":[]}]}"""
            )
        )
        val module = AuthApiModule()
        val api = BookingApiImpl(
            module.noAuthRetrofit(
                module.provideRetrofitBuilder(module.provideMoshi()),
                module.provideOkHttpClientBuilder(
                    module.commonHeadersInterceptor("7.2.0"),
                    module.providesLoggingInterceptor(),
                    module.apiRequestInterceptor(),
                ),
            )
        )

        val result = GetBookingProductsImpl(api, Geocoder(ApplicationProvider.getApplicationContext())).execute(42)

        val product = (result as Result.Success).value!!.single()
        assertEquals("parking-protection", product.variantKey)
        assertEquals(2.5, product.price, 0.0)
        assertTrue(product.cancelable)
        assertNull(product.productData)
        assertEquals("/api/v2/me/tenant/bookings/42/products", server.takeRequest().path)
    }
}
