/*
 * Request body carrying one vehicle registration, sent under the JSON key "vehicle_reg".
 */
package com.welrivex.yourparkingspace.data.space.api.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class AnprSessionRequest(
        @Json(name = "vehicle_reg")
        val vrn: String
)
