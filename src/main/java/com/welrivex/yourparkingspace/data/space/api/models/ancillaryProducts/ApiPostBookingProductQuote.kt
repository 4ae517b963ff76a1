package com.welrivex.yourparkingspace.data.space.api.models.ancillaryProducts

import com.welrivex.yourparkingspace.domain.models.quotes.ProductVariantQuote
import com.squareup.moshi.JsonClass
import com.welrivex.yourparkingspace.utils.toPounds

@JsonClass(generateAdapter = true)
data class ApiPostBookingProductQuote(
    val id: String,
    val key: String,
    val quote: ApiPostBookingProductVariantQuote
) {
    /**
     * A null value or convenienceFee stays null through the safe call instead of being converted.
     */
    fun toDomain() = ProductVariantQuote(
        id,
        key,
        quote.value?.toPounds(),
        quote.convenienceFee?.toPounds()
    )
}
