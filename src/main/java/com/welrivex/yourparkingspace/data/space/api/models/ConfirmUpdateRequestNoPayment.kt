/*
 * Request body for confirming an update without payment: optional start and end plus a nullable
 * vehicle id.
 */
package com.welrivex.yourparkingspace.data.space.api.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ConfirmUpdateRequestNoPayment(
    val start: String? = null,
    val end: String? = null,
    @Json(name = "vehicle_id")
    val vehicleId: Long?
)
