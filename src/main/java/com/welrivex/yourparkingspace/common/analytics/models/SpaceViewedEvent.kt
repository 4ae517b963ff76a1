package com.welrivex.yourparkingspace.common.analytics.models

data class SpaceViewedEvent(
        val entryPoint: String,
        val title: String,
        val locationId: String,
        val userDistance: Double = -1.0,
        val searchDistance: Double = -1.0,
        val reviewCount: Int = -1,
        val reviewScore: Double = -1.0,
        val price: Double? = null,
        val isAirportSpace: Boolean = false,
        val bookingAnalyticItem: BookingAnalyticItem,
        val currency: String? = null
) {
    /**
     * These equal the reviewCount and reviewScore defaults; keep them in step if either default
     * changes.
     */
    companion object {
        const val DEFAULT_REVIEW_COUNT = -1
        const val DEFAULT_REVIEW_SCORE = -1.0
    }
}
