/*
 * Lists the vehicle registration update restriction options, each paired with its API string.
 */
package com.welrivex.yourparkingspace.domain.models

enum class UpdateVrnRestriction(val apiValue: String) {
    ACTIVE("active"),
    ACTIVE_AND_UPCOMING("active_and_upcoming");
}
