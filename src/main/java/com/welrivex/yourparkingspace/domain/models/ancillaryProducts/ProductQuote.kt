/*
 * Holds one quote's id and key strings with a Double value; equality compares all three.
 */
package com.welrivex.yourparkingspace.domain.models.ancillaryProducts

data class ProductQuote(
    val id: String,
    val key: String,
    val value: Double
)
