/*
 * Maps each ad placement to the string key used as its placementName.
 */
package com.welrivex.yourparkingspace.data.admob.models

enum class AdMobPlacementName(val key: String) {
    SPACE_DETAILS("space_details"),
    BOOKING_DETAILS("booking_details"),
    BOOKING_LIST("booking_list")
}
