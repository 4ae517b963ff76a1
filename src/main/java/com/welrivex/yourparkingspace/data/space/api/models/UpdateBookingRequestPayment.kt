/*
 * Holds required start and end strings and optional biller, token, vehicle and card ids, all
 * serialized through a generated Moshi adapter.
 */
package com.welrivex.yourparkingspace.data.space.api.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UpdateBookingRequestPayment(
    val start: String,
    val end: String,
    var biller: String? = null,
    var token: String? = null,

    @Json(name = "vehicle_id")
    val vehicleId: Long?,

    @Json(name = "card_id")
    val cardId: Long? = null
)
