/*
 * Holds an access window: nullable start and end strings plus an all-hours flag from JSON.
 */
package com.welrivex.yourparkingspace.data.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class ApiAccessTimes(
    val start: String? = null,
    val end: String? = null,
    @Json(name = "is_all_hours_access") val allHoursAccess: Boolean = false
)
