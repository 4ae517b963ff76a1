package com.welrivex.yourparkingspace.data.space.api.models

import com.squareup.moshi.JsonClass

/**
 * The new start and end of a booking to quote, in the API's date format.
 */
@JsonClass(generateAdapter = true)
data class EditBookingQuoteRequest(
    val start: String,
    val end: String
)
