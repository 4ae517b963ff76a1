/*
 * Request body that nests ApiVehicleRequestData under the JSON key "custom_data".
 */
package com.welrivex.yourparkingspace.data.account.api.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(
    generateAdapter = true
)
class ApiUpdatedVehicleRequest(
    @Json(name = "custom_data")
    val vehicleData: ApiVehicleRequestData
)
