/*
 * Parses a JSON array of purchased products with Moshi and maps each entry with
 * toPurchasedProductVariantFull. The first test shows that the Uber key yields Uber ride data and
 * an unknown key yields null data. It also shows that when product_key comes after product_data in
 * the object, the data reads as null. The second test shows that an entry without a price reads as
 * a null element rather than throwing.
 */
package com.welrivex.yourparkingspace.common.data.jsonadapters

import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.welrivex.yourparkingspace.auth.data.DateJsonAdapter
import com.welrivex.yourparkingspace.common.data.model.ApiPurchasedProductVariantFull
import com.welrivex.yourparkingspace.common.domain.PurchasedProductData.PurchasedUberProductData
import com.welrivex.yourparkingspace.common.domain.PurchasedProductData.PurchasedUberProductData.RideStatus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

/**
 * A booking's extras (GET bookings/{id}/products) are read with the app's date adapter and
 * ApiPurchasedProductVariantFullJsonAdapter, which picks the product data's form by product_key.
 */
class BookingProductsReadingTest {
    /**
     * Both adapters are needed because the product data carries dates such as pick_up_time.
     */
    private val moshi = Moshi.Builder().add(DateJsonAdapter()).add(ApiPurchasedProductVariantFullJsonAdapter()).build()
    /**
     * Elements are nullable because the product adapter can return null for an entry.
     */
    private val adapter = moshi.adapter<List<ApiPurchasedProductVariantFull?>>(
        Types.newParameterizedType(List::class.java, ApiPurchasedProductVariantFull::class.java)
    )

    private val uberData = """{"pick_up":{"latitude":51.47,"longitude":-0.45},"drop_off":{"latitude":51.5,"longitude":-0.12},
        "pick_up_time":"2030-01-15T10:00:00","fare_id":"f1","first_name":"Ann","last_name":"Lee","phone_number":"0700",
        "product":{"id":"x","name":"UberX","capacity":4,"image_url":"u"},"driver":null,"fare_amount":30.5,
        "status":"accepted","ride_id":"r1"}"""

    @Test
    fun productDataIsReadInTheFormItsKeyNames() {
        val products = adapter.fromJson(
            """[{"id":1,"product_id":"p1","product_key":"park-and-go-uber","name":"Uber","price":30.5,
               "used_at":null,"cancelable":true,"product_data":$uberData},
              {"id":2,"product_id":"p2","product_key":"car-wash","name":"Wash","price":5,"product_data":{"any":1}},
              {"id":3,"product_id":"p3","name":"Late key","price":5,"product_data":$uberData,"product_key":"park-and-go-uber"}]"""
        )!!.map { it!!.toPurchasedProductVariantFull() }

        val uber = products[0].productData as PurchasedUberProductData
        // The wire status accepted reads as RideStatus.DRIVER_ASSIGNED.
        assertEquals(RideStatus.DRIVER_ASSIGNED, uber.status)
        assertEquals(51.47, uber.pickUp.lat, 0.0)
        // With used_at null and no links in the JSON, the product counts as active and its links
        // come back empty.
        assertTrue(products[0].cancelable && products[0].isActive && products[0].links.isEmpty())
        assertNull(products[1].productData)
        // Same key and same data as the first entry, but the key follows product_data, and the
        // data comes back null.
        assertNull(products[2].productData)
    }

    @Test
    fun aProductWithoutItsPriceIsDropped() {
        val products = adapter.fromJson(
            """[{"id":4,"product_id":"p4","product_key":"park-and-go-uber","name":"Uber","status":"x"}]"""
        )!!
        // The list keeps its length of one, holding null.
        assertNull(products.single())
    }
}
