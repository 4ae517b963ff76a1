/*
 * Immutable value grouping a quote id, start and end dates, and the chosen products.
 */
package com.welrivex.yourparkingspace.domain.models.booking

import com.welrivex.yourparkingspace.domain.models.ancillaryProducts.Product
import java.util.Date

data class BookingSession(
    val quoteId: Int,
    val start: Date,
    val end: Date,
    val products: List<Product>
)
