/*
 * Holds display access times, each optional and null when absent; "recurs_on" maps to recursOn.
 */
package com.welrivex.yourparkingspace.data.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class ApiDisplayAccessTimes(
    val start: String? = null,
    val end: String? = null,
    @Json(name = "recurs_on") val recursOn: String? = null
)
