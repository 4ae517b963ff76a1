/*
 * Checks two BookingHelper rules with times a day ahead. For ANPR bookings, an end less than
 * thirty minutes after the start is replaced by a two-hour end, while other bookings keep their
 * end. The default ANPR honesty start is derived without changing the Date passed in.
 */
package com.welrivex.yourparkingspace.app.presentation.common.checkout.helper

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import java.util.Date

class BookingHelperRulesTest {
    private val minute = 60_000L
    private val start = System.currentTimeMillis() + 24 * 60 * minute

    @Test
    fun anAnprEndLessThanThirtyMinutesAfterTheStartTakesTheDefaultEnd() {
        assertEquals(start + 120 * minute, BookingHelper.validateEndTime(start, start + 5 * minute, isAnprBooking = true))
        // The boundary is kept. 5 minutes becomes start + 120, but exactly 30 minutes stays start
        // + 30.
        assertEquals(start + 30 * minute, BookingHelper.validateEndTime(start, start + 30 * minute, isAnprBooking = true))
        // Other bookings keep any end after the start.
        assertEquals(start + 5 * minute, BookingHelper.validateEndTime(start, start + 5 * minute))
    }

    @Test
    fun anAnprHonestyStartLeavesTheCallersDepartureAsItIs() {
        val departure = Date(start)
        val honestyStart = BookingHelper.defaultAnprHonestyStart(departure)
        assertEquals(start, departure.time)
        // The honesty start must fall from 120 minutes before the departure up to, but not
        // including, 90 minutes before it.
        assertTrue(honestyStart.time >= start - 120 * minute && honestyStart.time < start - 90 * minute)
    }
}
