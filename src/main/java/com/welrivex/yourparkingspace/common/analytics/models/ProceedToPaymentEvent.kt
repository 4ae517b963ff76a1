/*
 * Mutable analytics payload whose properties all have defaults, so an instance can be built empty
 * and filled in field by field.
 */
package com.welrivex.yourparkingspace.common.analytics.models

data class ProceedToPaymentEvent(
    var currency: String = "GBP",
    var coupon: String? = null,
    var serviceFee: Double = 0.0,
    var value: Double = 0.0,
    var paymentType: String = PaymentMethod.NONE.altValue,
    var vehicle: String = "",
    var billingInterval: Int = 0,
    var isAirportSpace: Boolean = false,
    var items: List<BookingAnalyticItem> = listOf()
)
