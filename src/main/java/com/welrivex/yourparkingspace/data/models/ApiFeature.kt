/*
 * Describes one feature with an optional key, icon, name and icon URL, the last read from
 * "icon_url".
 */
package com.welrivex.yourparkingspace.data.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class ApiFeature(
    val key: String? = null,
    val icon: String? = null,
    val name: String? = null,
    @Json(name = "icon_url") val iconUrl: String? = null
)
