/*
 * Holds one priced product line of a quote: its id, key and value.
 */
package com.welrivex.yourparkingspace.domain.models

class ProductQuote(
    val id: String,
    val key: String,
    val value: Double
)
