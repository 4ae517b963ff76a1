/*
 * Defines the long-term plan types, each pairing a numeric id, the string used by the API, display
 * and description string resources, and an analytics label.
 */
package com.welrivex.yourparkingspace.domain.models

import androidx.annotation.StringRes
import unnamed.StringResources

enum class LtPlanType(val id: Int, val apiValue: String, @StringRes val textRes: Int, @StringRes val descriptionTextRes: Int, val analyticsTerm: String) {
    MON_SUN(0, "mon-sun", StringResources.monSunPlan, StringResources.monSunPlanDescription, "seven_days_subscription"),
    MON_FRI(1, "mon-fri", StringResources.monFriPlan, StringResources.monFriPlanDescription, "five_days_subscription"),
    ANY_3_DAYS(2, "any-three-days", StringResources.anyThreeDaysPlan, StringResources.anyThreeDaysPlanDescription, "three_days_subscription");

    companion object {
        /**
         * Matches apiValue exactly and case-sensitively, and returns null for any unrecognised
         * string.
         */
        fun fromApiString(type: String): LtPlanType? = values().firstOrNull { it.apiValue == type }
    }
}
