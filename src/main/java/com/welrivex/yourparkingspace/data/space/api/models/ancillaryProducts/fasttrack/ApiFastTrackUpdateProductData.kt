/*
 * Wraps the lead passenger contact under the JSON key lead_passenger for Moshi to serialize.
 */
package com.welrivex.yourparkingspace.data.space.api.models.ancillaryProducts.fasttrack

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class ApiFastTrackUpdateProductData(
    @Json(name = "lead_passenger")
    val leadPassenger: ApiFastTrackUpdateProductDataContact
)
