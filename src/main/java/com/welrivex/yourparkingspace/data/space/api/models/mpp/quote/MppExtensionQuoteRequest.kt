/*
 * Holds one end-time string, written to and read from JSON as ends_at.
 */
package com.welrivex.yourparkingspace.data.space.api.models.mpp.quote

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MppExtensionQuoteRequest(
    @Json(name = "ends_at") val endsAt: String
)
