/*
 * Carries one quote entry from a multi-quote response, where quote_id is required and the other
 * fields default to null when absent.
 */
package com.welrivex.yourparkingspace.data.space.api.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class ApiMultiQuote(
        @Json(name = "quote_id")
        val quoteId: Int,
        val data: QuoteData? = null,
        val message: String? = null,
        val errors: Boolean? = null,
        @Json(name = "status_code")
        val statusCode: Int? = null
)
