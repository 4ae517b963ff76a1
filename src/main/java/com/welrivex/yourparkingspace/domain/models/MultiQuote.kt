/*
 * Wraps a list of per-session quotes in a Quote whose value, service fee, currency and product
 * total go straight to the base constructor.
 */
package com.welrivex.yourparkingspace.domain.models

class MultiQuote(
    val sessions: List<SessionQuote>,
    override val value: Double,
    override val serviceFee: Double,
    override val currency: Currency,
    override val totalProductsValue: Double
): Quote(
    value = value,
    serviceFee = serviceFee,
    currency = currency,
    totalProductsValue = totalProductsValue
)
