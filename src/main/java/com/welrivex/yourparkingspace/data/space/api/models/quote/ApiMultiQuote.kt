/*
 * API response for a multi-quote: quote_id is required, and the data, message, error flag and
 * status code are optional.
 */
package com.welrivex.yourparkingspace.data.space.api.models.quote

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class ApiMultiQuote(
    @Json(name = "quote_id")
    val quoteId: Int,
    val data: ApiQuoteData? = null,
    val message: String? = null,
    val errors: Boolean? = null,
    @Json(name = "status_code")
    val statusCode: Int? = null,
)
