/*
 * Holds an optional billing interval and its count, both defaulting to null.
 */
package com.welrivex.yourparkingspace.data.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class ApiSeasonBilling(
    @Json(name = "interval_count") val intervalCount: Int? = null,
    val interval: String? = null
)
