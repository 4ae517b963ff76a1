/*
 * Carries a quote's required value plus an optional warning, the product quotes (JSON key
 * "products") and the products total, each defaulting when omitted.
 */
package com.welrivex.yourparkingspace.data.space.api.models.quote

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class ApiQuoteData(
    val value: Double,
    val warning: String? = null,
    @Json(name = "products")
    val productVariantQuotes: List<ApiProductVariantQuoteResponse> = listOf(),
    val totalProductsValue: Double? = null,
)
