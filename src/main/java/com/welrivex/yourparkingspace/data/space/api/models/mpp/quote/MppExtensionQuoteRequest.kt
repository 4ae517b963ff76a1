package com.welrivex.yourparkingspace.data.space.api.models.mpp.quote

import unnamed.Json
import unnamed.JsonClass

/**
 * The end time is sent under the JSON key "ends_at".
 */
@JsonClass(generateAdapter = true)
data class MppExtensionQuoteRequest(
    @Json(name = "ends_at") val endsAt: String
)
