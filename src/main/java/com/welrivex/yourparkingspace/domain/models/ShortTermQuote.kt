/*
 * Holds a short-term quote: the base Quote amounts, which are passed up to Quote, plus per-product
 * quotes.
 */
package com.welrivex.yourparkingspace.domain.models

class ShortTermQuote(
    override val value: Double,
    override val serviceFee: Double,
    override val currency: Currency,
    override val totalProductsValue: Double,
    val productQuotes: List<ProductQuote>
): Quote(value, serviceFee, currency, totalProductsValue)
