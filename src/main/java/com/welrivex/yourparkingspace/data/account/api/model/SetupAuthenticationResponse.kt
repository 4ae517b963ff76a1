/*
 * Holds the two string values of a setup authentication reply, both required and mapped from
 * snake_case JSON keys.
 */
package com.welrivex.yourparkingspace.data.account.api.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SetupAuthenticationResponse(
    @Json(name = "setup_intent_id")
    val setupIntentId: String,
    @Json(name = "setup_intent_client_secret")
    val setupIntentClientSecret: String,
)
