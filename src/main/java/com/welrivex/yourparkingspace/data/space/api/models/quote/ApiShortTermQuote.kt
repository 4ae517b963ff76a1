/*
 * Wraps a short-term quote as decoded, with every member optional, and converts it to the domain
 * ShortTermQuote only when the members that quote needs are present.
 */
package com.welrivex.yourparkingspace.data.space.api.models.quote

import com.welrivex.yourparkingspace.data.models.ApiCurrency
import com.welrivex.yourparkingspace.domain.models.quotes.ShortTermQuote
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class ApiShortTermQuote(
    val value: Double? = null,
    val serviceFee: Double? = null,
    val currency: ApiCurrency? = null,
    @Json(name = "products")
    val productVariantQuotes: List<ApiProductVariantQuoteResponse> = listOf(),
    val totalProductsValue: Double? = null,
    val upsell: ApiUpsell? = null,
) {
    private val isValid: Boolean
        get() {
            return value != null && currency != null && serviceFee != null
        }

    /**
     * Example: value 12.5, currency set but serviceFee absent gives null rather than a quote.
     */
    fun toDomain(): ShortTermQuote? =
        if (isValid) {
            ShortTermQuote(
                value = value!!,
                serviceFee = serviceFee!!,
                currency = currency!!.toDomain(),
                totalProductsValue = totalProductsValue ?: 0.0,
                productVariantQuotes = productVariantQuotes.map { it.toDomain() },
                upsell = upsell?.toDomain(),
            )
        } else {
            null
        }
}
