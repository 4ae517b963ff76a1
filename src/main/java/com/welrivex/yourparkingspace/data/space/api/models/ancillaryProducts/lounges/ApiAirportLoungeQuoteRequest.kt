/*
 * Holds an airport code, an arrival string and counts of adults, children and infants, which Moshi
 * maps to the keys airport_code, arrival, adults, children and infants.
 */
package com.welrivex.yourparkingspace.data.space.api.models.ancillaryProducts.lounges

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class ApiAirportLoungeQuoteRequest(
    @Json(name = "airport_code") val airportCode: String,
    val arrival: String,
    @Json(name = "adults") val numAdults: Int,
    @Json(name = "children") val numChildren: Int,
    @Json(name = "infants") val numInfants: Int
)
