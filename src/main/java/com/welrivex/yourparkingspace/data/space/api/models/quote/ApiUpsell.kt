/*
 * Maps the JSON "end_time" member to endTime and converts it, unchanged, into the domain Upsell.
 */
package com.welrivex.yourparkingspace.data.space.api.models.quote

import com.welrivex.yourparkingspace.domain.models.quotes.Upsell
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.util.Date

@JsonClass(generateAdapter = true)
class ApiUpsell(
    @Json(name = "end_time")
    val endTime: Date,
) {
    fun toDomain() = Upsell(endTime)
}
