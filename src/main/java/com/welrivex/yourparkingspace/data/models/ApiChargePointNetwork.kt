/*
 * Holds a charge point network's required name, plus access types and an Android app link that
 * default to null.
 */
package com.welrivex.yourparkingspace.data.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class ApiChargePointNetwork(
    val name: String,

    @Json(name = "access_types")
    val accessTypes: List<String>? = null,

    @Json(name = "android_app_url")
    val androidAppUrl: String? = null
)
