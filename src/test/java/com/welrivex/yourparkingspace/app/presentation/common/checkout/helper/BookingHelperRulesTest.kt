package com.welrivex.yourparkingspace.app.presentation.common.checkout.helper

import org.junit.Assert.assertEquals
import org.junit.Test

class BookingHelperRulesTest {
    private val minute = 60_000L
    private val start = System.currentTimeMillis() + 24 * 60 * minute

    @Test
    fun anAnprEndLessThanThirtyMinutesAfterTheStartTakesTheDefaultEnd() {
        assertEquals(start + 120 * minute, BookingHelper.validateEndTime(start, start + 5 * minute, isAnprBooking = true))
        assertEquals(start + 30 * minute, BookingHelper.validateEndTime(start, start + 30 * minute, isAnprBooking = true))
        // Other bookings keep any end after the start.
        assertEquals(start + 5 * minute, BookingHelper.validateEndTime(start, start + 5 * minute))
    }
}
