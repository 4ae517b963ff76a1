/*
 * Groups a list of SessionQuote entries under one Quote, whose value, service fee, currency and
 * product total go to the base class.
 */
package com.welrivex.yourparkingspace.domain.models.quotes

import com.welrivex.yourparkingspace.domain.models.Currency

data class MultiQuote(
    val sessions: List<SessionQuote>,
    override val value: Double,
    override val serviceFee: Double,
    override val currency: Currency,
    override val totalProductsValue: Double
) : Quote(value = value, serviceFee = serviceFee, currency = currency, totalProductsValue = totalProductsValue)
