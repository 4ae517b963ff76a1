/*
 * Holds a cancellation reason ID and its text, which are sent under the JSON keys
 * cancellation_reason_id and cancellation_reason_text.
 */
package com.welrivex.yourparkingspace.data.space.api.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BookingCancellationRequest(
    @Json(name = "cancellation_reason_id")
    val cancellationReasonId: Int,
    @Json(name = "cancellation_reason_text")
    val cancellationReasonText: String
)
