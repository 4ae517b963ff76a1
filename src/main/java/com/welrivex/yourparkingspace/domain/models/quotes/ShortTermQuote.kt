/*
 * Extends Quote with per-variant quotes and an optional upsell, passing value, service fee,
 * currency and products total to Quote's constructor.
 */
package com.welrivex.yourparkingspace.domain.models.quotes

import com.welrivex.yourparkingspace.domain.models.Currency

data class ShortTermQuote(
    override val value: Double,
    override val serviceFee: Double, // The service fee of the booking
    override val currency: Currency,
    override val totalProductsValue: Double,
    val productVariantQuotes: List<ProductVariantQuote>,
    val upsell: Upsell? = null,
) : Quote(value, serviceFee, currency, totalProductsValue)
