/*
 * Describes an image in three sizes plus two flags; @Json maps the snake_case keys, and absent
 * flags default to false.
 */
package com.welrivex.yourparkingspace.data.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class ApiImage(
        val small: String? = null,
        val medium: String? = null,
        val large: String? = null,
        @Json(name = "is_street_view") val isStreetView: Boolean = false,
        @Json(name = "is_video") val isVideo: Boolean = false
)
