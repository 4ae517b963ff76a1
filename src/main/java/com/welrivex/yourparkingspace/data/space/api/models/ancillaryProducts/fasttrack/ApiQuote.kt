package com.welrivex.yourparkingspace.data.space.api.models.ancillaryProducts.fasttrack

import com.welrivex.yourparkingspace.domain.models.ancillaryProducts.fasttrack.Quote
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class ApiQuote(
        val currency: String,
        val value: Int?
) {
    /**
     * value stays nullable in the domain model; no default amount is substituted here.
     */
    fun toDomain() : Quote {
        return Quote(
                currency = currency,
                value = value
        )
    }
}
