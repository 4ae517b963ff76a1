/*
 * Carries the details of one viewed space for analytics; only entryPoint, title, locationId and
 * bookingAnalyticItem must be given, and the rest default to -1, null or false.
 */
package com.welrivex.yourparkingspace.common.analytics.models

data class SpaceViewedEvent(
        val entryPoint: String,
        val title: String,
        val locationId: String,
        val userDistance: Double = -1.0,
        val searchDistance: Double = -1.0,
        val reviewCount: Int = DEFAULT_REVIEW_COUNT,
        val reviewScore: Double = DEFAULT_REVIEW_SCORE,
        val price: Double? = null,
        val isAirportSpace: Boolean = false,
        val bookingAnalyticItem: BookingAnalyticItem,
        val currency: String? = null
) {
    /**
     * The defaults of reviewCount and reviewScore.
     */
    companion object {
        /**
         * Negative, so the defaults differ from a real zero count or score.
         */
        const val DEFAULT_REVIEW_COUNT = -1
        const val DEFAULT_REVIEW_SCORE = -1.0
    }
}
