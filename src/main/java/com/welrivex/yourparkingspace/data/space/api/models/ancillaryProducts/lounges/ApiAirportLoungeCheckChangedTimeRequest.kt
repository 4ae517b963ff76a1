/*
 * Request model with six non-null properties that map to JSON keys. Four of them are renamed to
 * snake_case through @Json, and the product data is nested as its own object.
 */
package com.welrivex.yourparkingspace.data.space.api.models.ancillaryProducts.lounges

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class ApiAirportLoungeCheckChangedTimeRequest(
    val id: String,
    val key: String,
    @Json(name = "parking_session_id") val parkingSessionId: Long,
    @Json(name = "parking_session_starts_at") val parkingSessionStartsAt: String,
    @Json(name = "product_data") val productData: ApiAirportLoungeCheckChangedTimeProductData,
    @Json(name = "purchased_product_id") val purchasedProductId: String,
)
