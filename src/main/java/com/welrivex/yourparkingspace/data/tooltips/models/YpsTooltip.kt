/*
 * Lists each tooltip with a fixed string key; all keys are distinct, so each key maps back to
 * exactly one constant.
 */
package com.welrivex.yourparkingspace.data.tooltips.models

enum class YpsTooltip(val key: String) {
    PARKING_TERM("parking_term_tip"),
    TEN_MINUTE_TRIP("ten_minute_trip_tip"),
    YOUR_PARKING_SPACE_EXPLAINED("your_parking_space_explained_tip"),
    BOOKING_PROMOTION("bookings_promotion_tip"),
    MONTHLY_PLAN_EXPLAINED("monthly_plan_explained_tip")
}
