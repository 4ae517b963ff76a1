/*
 * Request body for applying a code: code, id, type and start are required, while reservationId,
 * quote and vrn may be null.
 */
package com.welrivex.yourparkingspace.data.space.api.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class ApplyCodeRequest(
    val code: String,
    val id: Long,
    @Json(name = "reservation_id")
    val reservationId: Int? = null,
    val quote: Double? = null,
    val type: String,
    @Json(name = "vehicle_reg")
    val vrn: String?,
    val start: String
)
