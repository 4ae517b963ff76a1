/*
 * Holds a long-term price quote: the base Quote amounts plus per-product quotes, a deposit and
 * optional first and next billing dates.
 */
package com.welrivex.yourparkingspace.domain.models

import java.util.Date

class LongTermQuote(
    override val value: Double,
    override val serviceFee: Double,
    override val currency: Currency,
    override val totalProductsValue: Double,
    val productQuotes: List<ProductQuote>,
    val deposit: Double,
    val firstBillingDate: Date?,
    val nextBillingDate: Date?,
) : Quote(value, serviceFee, currency, totalProductsValue)
