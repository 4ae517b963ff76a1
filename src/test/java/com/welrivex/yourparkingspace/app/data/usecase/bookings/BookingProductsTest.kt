/*
 * Checks that a booking's purchased extras come back from a local HTTP server through
 * BookingApiImpl and GetBookingProductsImpl. One canned JSON body is queued on the server, the use
 * case is run for booking 42, and the test reads the single parsed product and then the request
 * the server recorded. The response must be queued before execute is called.
 */
package com.welrivex.yourparkingspace.app.data.usecase.bookings

import android.location.Geocoder
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.welrivex.yourparkingspace.app.data.api.BookingApiImpl
import com.welrivex.yourparkingspace.auth.domain.models.Result
import com.welrivex.yourparkingspace.core.LocalApiServer
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockResponse
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith

/**
 * The extras bought with a booking are read from the server through the app's Moshi, which must
 * know how to read a purchased product.
 */
@RunWith(AndroidJUnit4::class)
class BookingProductsTest {

    @get:Rule
    val localApi = LocalApiServer()
    /**
     * A getter, so each use reads the rule's current server rather than keeping its own reference.
     */
    private val server get() = localApi.server

    @Test
    fun aBookingsExtrasAreReadFromTheServer() = runBlocking {
        // The body holds one product whose product_data is an empty array; the assertions below
        // expect that to read as a null productData, and 2.5 to read as the price.
        server.enqueue(
            MockResponse().setBody(
                """{"data":[{"id":3,"product_id":"p-1","product_key":"parking-protection","name":"Parking protection",""" +
                    """"price":2.5,"cancelable":true,"product_data":[],"links":[]}]}"""
            )
        )
        val api = BookingApiImpl(
            localApi.noAuthRetrofit()
        )

        val result = GetBookingProductsImpl(api, Geocoder(ApplicationProvider.getApplicationContext())).execute(42)

        // single fails unless exactly one product was parsed, and the cast fails if the use case
        // returned anything but Success.
        val product = (result as Result.Success).value!!.single()
        assertEquals("parking-protection", product.variantKey)
        assertEquals(2.5, product.price, 0.0)
        assertTrue(product.cancelable)
        assertNull(product.productData)
        // takeRequest returns the first request the server received, here the only one, so its
        // path must carry the id 42 passed to execute.
        assertEquals("/api/v2/me/tenant/bookings/42/products", server.takeRequest().path)
    }
}
