/*
 * Gathers payment, booking and space details in mutable fields with defaults, so an instance can
 * be built empty and filled in step by step.
 */
package com.welrivex.yourparkingspace.common.analytics.models

/**
 * Defaults are method NONE, HOURLY booking, zero amounts, GBP, null coupon and coordinates, and no
 * items.
 */
data class PaymentSuccessEvent(
    var paymentMethod: PaymentMethod = PaymentMethod.NONE,
    var bookingType: ParkingType = ParkingType.HOURLY,
    var paymentAmount: Double = 0.0,
    var discountAmount: Double = 0.0,
    var serviceFee: Double = 0.0,
    var currency: String = "GBP",
    var coupon: String? = null,
    var value: Double = 0.0,
    var transactionId: String = "",
    var spaceId: String = "",
    var spaceLat: Double? = null,
    var spaceLong: Double? = null,
    var isAirportSpace: Boolean = false,
    var isUpsell: Boolean = false,
    var items: List<BookingAnalyticItem> = listOf()
)
