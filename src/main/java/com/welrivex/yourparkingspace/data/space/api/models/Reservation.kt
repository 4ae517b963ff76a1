package com.welrivex.yourparkingspace.data.space.api.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * A reservation to pay for, sent by id in a purchase request.
 */
@JsonClass(generateAdapter = true)
data class Reservation(
    @Json(name = "reservation_id") val id: Long
)
