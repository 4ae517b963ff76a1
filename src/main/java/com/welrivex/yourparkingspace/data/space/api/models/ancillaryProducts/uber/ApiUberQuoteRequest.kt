/*
 * Request body for an Uber quote, sent as pick_up and drop_off locations plus a pick_up_time
 * string; all three properties are non-null.
 */
package com.welrivex.yourparkingspace.data.space.api.models.ancillaryProducts.uber

import com.welrivex.yourparkingspace.common.data.model.ApiLocation
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ApiUberQuoteRequest(
    @Json(name = "pick_up")
    val pickUpLocation: ApiLocation,
    @Json(name = "drop_off")
    val dropOffLocation: ApiLocation,
    @Json(name = "pick_up_time")
    val pickUpTime: String,
)
