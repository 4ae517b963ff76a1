/*
 * Maps rental types to booking and analytics types. bookingType treats every constant other than
 * HOURLY as LONG, whereas the exhaustive when in getAnalyticsParkingType must be extended for each
 * new constant.
 */
package com.welrivex.yourparkingspace.domain.models

import com.welrivex.yourparkingspace.common.analytics.models.ParkingType
import com.welrivex.yourparkingspace.data.space.api.models.BookingType

enum class RentalType {
    HOURLY,
    MONTHLY;

    fun bookingType(): BookingType = if (this == HOURLY) {
        BookingType.SHORT
    } else {
        BookingType.LONG
    }

    fun getAnalyticsParkingType(): ParkingType = when (this) {
        HOURLY -> ParkingType.HOURLY
        MONTHLY -> ParkingType.MONTHLY
    }
}
