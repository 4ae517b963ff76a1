package com.welrivex.yourparkingspace.data.space.api.models.ancillaryProducts.lounges

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * API model for airport lounge update request
 */
@JsonClass(generateAdapter = true)
class ApiAirportLoungeUpdateRequest(
    val price: Int = 0,
    @Json(name = "product_data")
    val productData: ApiAirportLoungeUpdateProductData,
)
