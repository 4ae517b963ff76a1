/*
 * Carries the purchased bookings with an optional requiresAction flag, payment-intent client
 * secret and biller id.
 */
package com.welrivex.yourparkingspace.domain.models

class PurchaseResponse(
    val requiresAction: Boolean = false,
    val paymentIntentClientSecret: String? = null,
    val billerId: Long? = null,
    val data: List<Booking>,
)
