/*
 * Reads an Uber extra and a fast-track extra through the app's Moshi adapters, then writes each to
 * a Parcel and reads it back with CREATOR. Equality then compares every field, including
 * refunded_at, links and the nested product data.
 */
package com.welrivex.yourparkingspace.common.domain

import android.os.Parcel
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.squareup.moshi.Moshi
import com.welrivex.yourparkingspace.auth.data.DateJsonAdapter
import com.welrivex.yourparkingspace.common.data.jsonadapters.ApiPurchasedProductVariantFullJsonAdapter
import com.welrivex.yourparkingspace.common.data.model.ApiPurchasedProductVariantFull
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith

/**
 * A booking's extras travel to the manage-extras and edit-booking screens as navigation arguments,
 * so each survives a Parcel unchanged.
 */
@RunWith(AndroidJUnit4::class)
class PurchasedProductParcelTest {
    private val adapter = Moshi.Builder().add(DateJsonAdapter()).add(ApiPurchasedProductVariantFullJsonAdapter()).build()
        .adapter(ApiPurchasedProductVariantFull::class.java)

    /**
     * Every extra shares this envelope; only product_key and product_data vary, and the key
     * selects the form the data is read in.
     */
    private fun product(key: String, data: String) = adapter.fromJson(
        """{"id":1,"product_id":"p1","product_key":"$key","name":"Extra","price":12.5,"refunded_at":"2030-01-16T09:00:00",
        "links":[{"link":"https://example.com","text":"Terms"}],"product_data":$data}"""
    )!!.toPurchasedProductVariantFull()

    private fun parcelled(product: PurchasedProductVariantFull): PurchasedProductVariantFull {
        val parcel = Parcel.obtain()
        product.writeToParcel(parcel, 0)
        // Rewinds to the start after writing; without this, createFromParcel would begin reading
        // at the end of the data.
        parcel.setDataPosition(0)
        // The parcel goes back to the pool once it has been read.
        return PurchasedProductVariantFull.CREATOR.createFromParcel(parcel).also { parcel.recycle() }
    }

    @Test
    fun uberAndFastTrackExtrasSurviveAParcel() {
        val uber = product(
            "park-and-go-uber",
            """{"pick_up":{"latitude":51.47,"longitude":-0.45},"drop_off":{"latitude":51.5,"longitude":-0.12},
            "pick_up_time":"2030-01-15T10:00:00","fare_id":"f1","first_name":"Ann","last_name":"Lee","phone_number":"0700",
            "product":{"id":"x","name":"UberX","capacity":4,"image_url":"u"},"fare_amount":30.5,"status":"arriving"}"""
        )
        // The fast-track data includes a null product_details, so a null nested field must also
        // come through the parcel.
        val fastTrack = product(
            "fast-track-security",
            """{"product_code":"FT1","airport":{"code":"LHR","terminal":"5","name":"Heathrow"},"arrival":"2030-01-15T08:00:00",
            "adults":2,"children":1,"lead_passenger":{"first_name":"Ann","last_name":"Lee","email_address":"a@b.c",
            "phone_number":"0700"},"price_check":1250,"product_details":null}"""
        )
        // assertEquals compares with equals, so the nested data types need value equality for
        // these checks to pass.
        assertEquals(uber, parcelled(uber))
        assertEquals(fastTrack, parcelled(fastTrack))
    }
}
