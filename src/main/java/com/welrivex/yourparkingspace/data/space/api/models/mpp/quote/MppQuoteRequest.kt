/*
 * Request body for an MPP quote, holding four required strings; the Kotlin name endDate is sent as
 * ends_at.
 */
package com.welrivex.yourparkingspace.data.space.api.models.mpp.quote

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MppQuoteRequest(
    @Json(name = "location_id")
    val locationId: String,
    val vrm: String,
    @Json(name = "starts_at")
    val startsAt: String,
    @Json(name = "ends_at")
    val endDate: String,
)
