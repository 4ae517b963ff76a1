/*
 * Request body with a reference, a registration number sent as registration_number, a default
 * flag, and optional custom make, model and colour under custom_data.
 */
package com.welrivex.yourparkingspace.data.account.api.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class ApiVehicleRequest(
    val reference: String,
    @Json(name = "registration_number") val vrn: String,
    val default: Boolean,
    @Json(name = "custom_data") val vehicleData: ApiVehicleRequestData?
)
