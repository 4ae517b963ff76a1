package com.welrivex.yourparkingspace.data.payments.api

import com.squareup.moshi.JsonClass

/**
 * Moshi reads the JSON key token into token; a missing or null token fails parsing.
 */
@JsonClass(generateAdapter = true)
class ApiBraintreeTokenResponse(
    val token: String
)
