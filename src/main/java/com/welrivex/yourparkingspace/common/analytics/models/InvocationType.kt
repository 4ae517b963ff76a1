/*
 * Three entry points, each with a lowercase string; AT_DRIVE_TAB's is "drive".
 */
package com.welrivex.yourparkingspace.common.analytics.models

enum class InvocationType(val value: String) {
    AT_BOOKING_CREATION("at_booking_creation"),
    AT_BOOKING_EDIT("at_booking_edit"),
    AT_DRIVE_TAB("drive")
}
