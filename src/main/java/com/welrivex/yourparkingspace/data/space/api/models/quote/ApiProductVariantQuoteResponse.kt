package com.welrivex.yourparkingspace.data.space.api.models.quote

import com.welrivex.yourparkingspace.domain.models.quotes.ProductVariantQuote
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class ApiProductVariantQuoteResponse(val id: String, val key: String, val quote: ApiProductVariantQuote) {
    /**
     * Only value and convenienceFee reach the domain model. The quote's errors and error fields
     * are not carried over.
     */
    fun toDomain() = ProductVariantQuote(
        productId = id,
        key = key,
        value = quote.value,
        convenienceFee = quote.convenienceFee
    )
}
