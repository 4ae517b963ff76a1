/*
 * Mutable booking record defaulting to GBP and quantity 1, plus a helper that turns a price into a
 * subcategory string: a short_term or long_term prefix joined to a high, medium or low suffix.
 */
package com.welrivex.yourparkingspace.common.analytics.models

data class SpaceBooking(
    var name: String = "",
    var id: String = "",
    var price: Double = 0.0,
    var category: String = "",
    var subcategory: String = "",
    var currency: String = "GBP",
    var quantity: Int = 1
) {
    companion object {
        const val SHORT_TERM = "short_term"
        const val LONG_TERM = "long_term"

        /**
         * Daily prices use cutoffs of 10 and 1, others 150 and 50; e.g. non-daily 80.0 fails >
         * 150, passes > 50, giving long_term_medium.
         */
        fun getSpaceBookingSubCategory(isDaily: Boolean, value: Double): String {
            return if (isDaily) {
                when {
                    value > 10.00 -> {
                        "${SHORT_TERM}_high"
                    }
                    value > 1.00 -> {
                        "${SHORT_TERM}_medium"
                    }
                    // Negative values, in either branch, reach else and yield an empty string.
                    value >= 0.00 -> {
                        "${SHORT_TERM}_low"
                    }
                    else -> ""
                }
            } else {
                when {
                    value > 150.00 -> {
                        "${LONG_TERM}_high"
                    }
                    value > 50.00 -> {
                        "${LONG_TERM}_medium"
                    }
                    value >= 0.00 -> {
                        "${LONG_TERM}_low"
                    }
                    else -> ""
                }
            }
        }
    }
}
