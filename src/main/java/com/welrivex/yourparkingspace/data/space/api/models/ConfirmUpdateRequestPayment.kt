/*
 * Request body for confirming an update with payment; unlike the no-payment request, start, end
 * and authenticationResponse are required, while card id, biller, token and device data default to
 * null.
 */
package com.welrivex.yourparkingspace.data.space.api.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ConfirmUpdateRequestPayment(
    val start: String,
    val end: String,
    @Json(name = "vehicle_id")
    val vehicleId: Long?,
    @Json(name = "card_id")
    val cardId: Long? = null,
    var biller: String? = null,
    var token: String? = null,
    @Json(name = "authentication_response")
    var authenticationResponse: AuthenticationResponse,
    @Json(name = "device_data")
    val deviceData: String? = null
)
