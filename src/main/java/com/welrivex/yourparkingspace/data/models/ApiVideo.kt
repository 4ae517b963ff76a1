package com.welrivex.yourparkingspace.data.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Contains references to video assets:
 * an HLS stream link and files at different resolutions.
 */
@JsonClass(generateAdapter = true)
class ApiVideo(
    val hls: String? = null,

    @Json(name = "1080p")
    val v1080p: String? = null,

    @Json(name = "720p")
    val v720p: String? = null,

    @Json(name = "540p")
    val v540p: String? = null,

    @Json(name = "360p")
    val v360p: String? = null,
)
