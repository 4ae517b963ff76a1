/*
 * JSON body for opening a barrier, naming the device, space, booking and vehicle registration; all
 * four fields are required.
 */
package com.welrivex.yourparkingspace.data.space.api.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class OpenBarrierRequest(
    @Json(name = "device_id")
    val deviceId: Int,
    @Json(name = "space_id")
    val spaceId: Long,
    @Json(name = "booking_id")
    val bookingId: Long,
    @Json(name = "vehicle_registration")
    val vrn: String
)
