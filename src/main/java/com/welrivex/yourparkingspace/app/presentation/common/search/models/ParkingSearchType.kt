/*
 * Search modes, parking or charging, each carrying a string label in value.
 */
package com.welrivex.yourparkingspace.app.presentation.common.search.models

enum class ParkingSearchType(val value: String) {
    PARK("Park"),
    CHARGE("Charge")
}
