/*
 * Response holding an optional card and an optional setup intent client secret string.
 */
package com.welrivex.yourparkingspace.data.account.api.model

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
class ApiCardResponse(
    val data: ApiCard?,
    @Json(name = "setup_intent_client_secret") val setupIntentClientSecret: String?
)
