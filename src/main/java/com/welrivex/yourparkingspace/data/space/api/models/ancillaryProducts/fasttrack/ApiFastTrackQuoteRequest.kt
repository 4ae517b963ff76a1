/*
 * Request body for a fast-track quote, mapping airportCode, numAdults and numChildren to the API
 * keys airport_code, adults and children.
 */
package com.welrivex.yourparkingspace.data.space.api.models.ancillaryProducts.fasttrack

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class ApiFastTrackQuoteRequest(
    @Json(name = "airport_code")
    val airportCode: String,
    val arrival: String,
    @Json(name = "adults")
    val numAdults: Int,
    @Json(name = "children")
    val numChildren: Int
)
