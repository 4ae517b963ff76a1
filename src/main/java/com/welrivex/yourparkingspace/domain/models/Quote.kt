package com.welrivex.yourparkingspace.domain.models

/**
 * A price quote.
 *
 * @param value the quote price
 * @param serviceFee the service fee
 * @param currency the currency of the quote
 * @param totalProductsValue the total value of the products
 */
open class Quote(
    open val value: Double,
    open val serviceFee: Double,
    open val currency: Currency,
    open val totalProductsValue: Double,
)
