/*
 * Describes one booked space as an analytics item by turning the constructor's flags, price and
 * interval count into three category strings. All categories are computed once at construction.
 * The private getters used by categoryTwo have no backing fields and read only constructor values,
 * so they work during initialisation.
 */
package com.welrivex.yourparkingspace.common.analytics.models

data class BookingAnalyticItem(
    val name: String,
    val id: String,
    val price: Double? = null,
    val currency: String? = null,
    private val _isShortTerm: Boolean,
    private val _isOnStreet: Boolean,
    private val _intervalCount: Int = 1,
    private val _monthlyPlanTypeTerm: String? = null,
) {
    val quantity: Int = 1
    /**
     * Interval count matters only when the booking is not short term: 1 gives long_term, and any
     * other value, such as 3, gives season.
     */
    val category: String = if (_isShortTerm) {
        "short_term"
    } else {
        if (_intervalCount == 1) "long_term" else "season"
    }
    /**
     * Branches the same way as category, so the two always agree on which kind of booking this is.
     */
    val categoryTwo: String? = if (_isShortTerm) {
        shortTermCategoryTwo
    } else {
        if (_intervalCount == 1) longTermCategoryTwo else seasonalCategoryTwo
    }
    val categoryThree: String = if (_isOnStreet) "on_street" else "off_street"

    /**
     * Short Term Booking categoryTwo must be either
     * short_term_low (<= 1.00),
     * short_term_medium (<= 10.00) or
     * short_term_high.
     */
    private val shortTermCategoryTwo: String?
        get() = when {
            price == null -> {
                null
            }
            // Bounds are checked from high to low, so exactly 10.0 gives medium and exactly 1.0
            // gives low. A negative price yields null.
            price > 10.0 -> {
                "short_term_high"
            }
            price > 1.0 -> {
                "short_term_medium"
            }
            price >= 0.0 -> {
                "short_term_low"
            }
            else -> null
        }

    /**
     * Long Term Booking categoryTwo takes the monthly plan type term string.
     */
    private val longTermCategoryTwo: String?
        get() = _monthlyPlanTypeTerm

    /**
     * Seasonal Booking categoryTwo takes the interval count
     * 3, 6, 9 or 12 and posts '3_month_season', '6_month_season' etc.
     */
    private val seasonalCategoryTwo: String
        get() = when (_intervalCount) {
            // Any count other than 3, 6, 9 or 12 yields an empty string, not null.
            3 -> "3_month_season"
            6 -> "6_month_season"
            9 -> "9_month_season"
            12 -> "12_month_season"
            else -> ""
        }
}
