/*
 * Immutable set of the inputs that CheckLoungeDateChange.execute takes, pairing the booking and
 * product identifiers with two dates.
 */
package com.welrivex.yourparkingspace.domain.usecase.ancillaryProducts

import java.util.Date

data class CheckLoungeDateChangeData(
    val startTime: Date,
    val productId: String,
    val purchasedProductId: String,
    val bookingId: Long,
    val arrivalTime: Date,
    val variantId: Int
)
