/*
 * Season cost model decoded by Moshi; total may be absent, perMonth defaults to zero.
 */
package com.welrivex.yourparkingspace.data.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class ApiSeasonCost(
    val total: Double? = null,

    @Json(name = "per_month")
    val perMonth: Float = 0f
)
