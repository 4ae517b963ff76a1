/*
 * Holds one session's quote outcome: optional value, message and status code, an errors flag, and
 * product quotes with their total.
 */
package com.welrivex.yourparkingspace.domain.models

class SessionQuote(
    val quoteId: Int,
    val value: Double?,
    val message: String?,
    val errors: Boolean,
    val statusCode: Int?,
    val productQuotes: List<ProductQuote>,
    val totalProductsValue: Double,
)
