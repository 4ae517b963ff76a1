/*
 * Immutable book-now analytics payload. Only entryPoint, isShortTerm and bookingAnalyticItem lack
 * defaults, so callers must always pass them; siteId falls back to -1 and billingFrequency to 1.
 */
package com.welrivex.yourparkingspace.common.analytics.models

import java.util.Date

data class BookNowEvent(
    val entryPoint: String,
    val spaceLocation: String = "",
    val arrival: Date? = null,
    val departure: Date? = null,
    val duration: Double = 0.0,
    val billingFrequency: Int = 1,
    val price: Double? = null,
    val siteId: Int = -1,
    val spaceType: String = "",
    val features: String = "",
    val description: String = "",
    val isAirportSpace: Boolean = false,
    val currency: String? = null,
    val isShortTerm: Boolean,
    val bookingAnalyticItem: BookingAnalyticItem
)
