package com.welrivex.yourparkingspace.data.space.api.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Request to purchase via a biller with a biller issued token.
 *
 * @param biller The biller
 * @param token Biller issued token
 * @param reservationId ID of the reservation being purchased
 * @param reservations The reservations for the token purchase
 */
@JsonClass(generateAdapter = true)
class TokenPurchaseRequest(

    var biller: String,

    var token: String,

    @Json(name = "reservation_id")
    var reservationId: Long? = null,

    @Json(name = "book_now")
    var bookNow: Boolean? = null,

    @Json(name = "skip_availability")
    val skipAvailability: Boolean = false,

    @Json(name = "authentication_response")
    var authenticationResponse: AuthenticationResponse? = null,

    @Json(name = "device_data")
    val deviceData: String? = null,

    val reservations: List<Reservation>? = null

)
