/*
 * Holds one product quote as read from JSON, with every field nullable and three fields mapped
 * from snake_case keys such as location_id.
 */
package com.welrivex.yourparkingspace.data.space.api.models.ancillaryProducts

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.util.Date

@JsonClass(generateAdapter = true)
data class ApiProductQuote(
    @Json(name = "location_id")
    val spaceId: Long?,
    val key: String?,

    @Json(name = "parking_session_starts_at")
    val parkingStartAt: Date?,

    val id: String?,
    val currency: String?,

    @Json(name = "parking_price")
    val parkingPrice: Int?,
)
