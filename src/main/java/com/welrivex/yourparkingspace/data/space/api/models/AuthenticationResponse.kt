package com.welrivex.yourparkingspace.data.space.api.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Both fields are required, and a missing or null value fails parsing.
 */
@JsonClass(generateAdapter = true)
class AuthenticationResponse(
    /**
     * The ID of the payment intent
     */
    @Json(name = "payment_intent_id")
    val paymentIntentId: String,

    /**
     * The client secret of the payment intent
     */
    @Json(name = "payment_intent_client_secret")
    val paymentIntentClientSecret: String

)
