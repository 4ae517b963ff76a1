/*
 * Open base class holding a quote's value, service fee, currency and product total.
 */
package com.welrivex.yourparkingspace.domain.models.quotes

import com.welrivex.yourparkingspace.domain.models.Currency

open class Quote(
    open val value: Double,
    open val serviceFee: Double,
    open val currency: Currency,
    open val totalProductsValue: Double
)
