package com.welrivex.yourparkingspace.domain.models

import java.util.Date

/**
 * The earliest and latest times a space can be booked for.
 */
data class DateRange(
    val min: Date,
    val max: Date
)
