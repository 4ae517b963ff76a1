/*
 * Carries a quote result with optional price, message and status code, an error flag and variant
 * quotes.
 */
package com.welrivex.yourparkingspace.domain.models.quotes

data class SessionQuote(
    val quoteId: Int,
    val value: Double?,
    val message: String?,
    val errors: Boolean,
    val statusCode: Int?,
    val productVariantQuotes: List<ProductVariantQuote>,
    val totalProductsValue: Double
)
