/*
 * Rental length options, where type holds a short code and rentalType maps each option to the
 * domain RentalType.
 */
package com.welrivex.yourparkingspace.app.presentation.common.search.models

import com.welrivex.yourparkingspace.domain.models.RentalType

enum class Rental(val type: String) {
    HOURLY("short"),
    MONTHLY("long");

    fun rentalType() = when (this) {
        HOURLY -> RentalType.HOURLY
        MONTHLY -> RentalType.MONTHLY
    }
}
