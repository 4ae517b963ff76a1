/*
 * Screens where the all-day upsell is offered, each carrying a snake_case string value.
 */
package com.welrivex.yourparkingspace.common.analytics.models

enum class AduScreen(val value: String) {
    SPACE_DETAILS("space_details"),
    SELECT_PARKING("select_parking")
}
