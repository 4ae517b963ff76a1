/*
 * Quote for a long-term arrangement: passes its four shared amounts up to Quote and adds deposit,
 * arrangement fee, per-variant product quotes and two nullable billing dates.
 */
package com.welrivex.yourparkingspace.domain.models.quotes

import com.welrivex.yourparkingspace.domain.models.Currency
import java.util.Date

data class LongTermQuote(
    override val value: Double,
    override val serviceFee: Double,
    override val currency: Currency,
    override val totalProductsValue: Double,
    val productVariantQuotes: List<ProductVariantQuote>,
    val deposit: Double,
    val firstBillingDate: Date?,
    val nextBillingDate: Date?,
    val arrangementFee: Double
) : Quote(value = value, serviceFee = serviceFee, currency = currency, totalProductsValue = totalProductsValue)
