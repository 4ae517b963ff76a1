/*
 * Booking purchase result in which only data is required, since the flag defaults to false and the
 * secret and biller id default to null.
 */
package com.welrivex.yourparkingspace.domain.models.purchase

import com.welrivex.yourparkingspace.domain.models.booking.Booking

data class PurchaseResponse(
    val requiresAction: Boolean = false,
    val paymentIntentClientSecret: String? = null,
    val billerId: Long? = null,
    val data: List<Booking>
)
