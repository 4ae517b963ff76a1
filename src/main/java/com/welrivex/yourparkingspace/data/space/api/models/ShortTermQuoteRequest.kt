/*
 * Request body for a short-term quote, with start and end required and the flags sent under
 * snake_case keys. Omitted arguments default to false, except termsAccepted, which defaults to
 * true, and products, which defaults to an empty list.
 */
package com.welrivex.yourparkingspace.data.space.api.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class ShortTermQuoteRequest(
    override val start: String,
    override val end: String,
    @Json(name = "book_now")
    override val bookNow: Boolean = false,
    @Json(name = "terms_and_conditions_accepted")
    override val termsAccepted: Boolean = true,
    @Json(name = "skip_availability")
    override val skipAvailability: Boolean = false,
    @Json(name = "skip_rounding")
    override val skipRounding: Boolean = false,
    @Json(name = "pay_by_phone")
    override val payByPhone: Boolean = false,
    override val products: List<ApiRequestProductVariant> = listOf()
) : QuoteRequest(
    start,
    end,
    bookNow,
    termsAccepted = termsAccepted,
    skipAvailability = skipAvailability,
    skipRounding = skipRounding,
    payByPhone = payByPhone
)
