/*
 * Two booking durations, each with a capitalised string value.
 */
package com.welrivex.yourparkingspace.common.analytics.models

enum class ParkingType(val value: String) {
    HOURLY("Hourly"),
    MONTHLY("Monthly")
}
