/*
 * Maps display-frequency strings to enum values.
 */
package com.welrivex.yourparkingspace.data.tooltips.models

enum class TooltipFrequency(val frequencyString : String) {
    Weekly("weekly"),
    Monthly("monthly"),
    Daily("daily"),
    Always("always");

    companion object {
        /**
         * Matching is exact and case-sensitive, so "Weekly" finds no entry and, like any unknown
         * string, falls back to Always.
         */
        fun getFrequencyFromString(frequencyString : String) : TooltipFrequency {
            entries.forEach { frequency ->
                if (frequency.frequencyString == frequencyString) return frequency
            }
            return Always
        }
    }
}
