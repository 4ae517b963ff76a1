/*
 * Carries the amounts, currency and single item of a reserved booking. @JvmOverloads lets Java
 * callers omit the defaulted parameters.
 */
package com.welrivex.yourparkingspace.common.analytics.models

data class BookingReservedEvent @JvmOverloads constructor(
    var value: Double = 0.0,
    var serviceFee: Double = 0.0,
    var item: BookingAnalyticItem?,
    var currency: String = "GBP"
)
