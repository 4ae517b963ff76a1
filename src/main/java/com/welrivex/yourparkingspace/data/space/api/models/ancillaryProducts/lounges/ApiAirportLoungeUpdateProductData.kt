package com.welrivex.yourparkingspace.data.space.api.models.ancillaryProducts.lounges

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * API model for airport lounge update product data
 */
@JsonClass(generateAdapter = true)
class ApiAirportLoungeUpdateProductData(
    val arrival: String,
    @Json(name = "lead_passenger")
    val leadPassenger: ApiAirportLoungeUpdateProductDataContact,
)
