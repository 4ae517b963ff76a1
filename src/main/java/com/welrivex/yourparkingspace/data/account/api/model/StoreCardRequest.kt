/*
 * Describes a card-storage request: a required token plus an optional reference, authentication
 * response and biller, each defaulting to null.
 */
package com.welrivex.yourparkingspace.data.account.api.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class StoreCardRequest(
    val token: String,
    val reference: String? = null,
    @Json(name = "authentication_response")
    val authenticationResponse: SetupAuthenticationResponse? = null,
    val biller: String? = null,
)
