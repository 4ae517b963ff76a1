package com.welrivex.yourparkingspace.data.space.api.models.ancillaryProducts.lounges

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Lead passenger contact of an airport lounge update.
 */
@JsonClass(generateAdapter = true)
class ApiAirportLoungeUpdateProductDataContact(
    @Json(name = "first_name") val firstName: String,
    @Json(name = "last_name") val lastName: String,
    @Json(name = "email_address") val email: String,
    @Json(name = "phone_number") val phoneNumber: String
)
