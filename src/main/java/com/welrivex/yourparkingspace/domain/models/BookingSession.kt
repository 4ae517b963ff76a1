/*
 * Quote id plus non-null start and end dates for a booking session.
 */
package com.welrivex.yourparkingspace.domain.models

import java.util.Date

class BookingSession(
    val quoteId: Int,
    val start: Date,
    val end: Date
)
