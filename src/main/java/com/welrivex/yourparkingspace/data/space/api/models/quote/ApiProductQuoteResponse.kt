/*
 * API response that pairs a quote with its id and key.
 */
package com.welrivex.yourparkingspace.data.space.api.models.quote

import com.welrivex.yourparkingspace.domain.models.ProductQuote
import com.welrivex.yourparkingspace.utils.toPounds
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class ApiProductQuoteResponse(
    val id: String,
    val key: String,
    val quote: ApiProductQuote
) {
    /**
     * Converts value with toPounds; the quote's errors and error fields are not carried into
     * ProductQuote.
     */
    fun toDomain() = ProductQuote(
        id, key,
        quote.value.toPounds()
    )
}
