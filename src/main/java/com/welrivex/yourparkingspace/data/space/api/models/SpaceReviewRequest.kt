/*
 * Carries a booking ID, a free-text comment and an integer rating, with bookingId mapped to
 * booking_id.
 */
package com.welrivex.yourparkingspace.data.space.api.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SpaceReviewRequest(

    @Json(name = "booking_id")
    val bookingId: Long,

    val comment: String,

    val rating: Int

)
