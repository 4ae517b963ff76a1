/*
 * Builds Booking values from defaults that describe an editable one-off booking starting 72 hours
 * from now, then varies one input per assertion. The assertions check rental type, payment-date
 * text, extension and edit ranges, vehicle locking and price parsing. Times are taken relative to
 * now, so the cases hold on whatever day they run.
 */
package com.welrivex.yourparkingspace.domain.models.booking

import com.welrivex.yourparkingspace.data.space.api.models.ApiStates.ApiState
import com.welrivex.yourparkingspace.data.space.api.models.ApiStates.ApiState.ALLOW_ALL
import com.welrivex.yourparkingspace.data.space.api.models.ApiStates.ApiState.DENY_ALL
import com.welrivex.yourparkingspace.data.space.api.models.ApiStates.ApiState.ONLY_ALLOW_INCREASE
import com.welrivex.yourparkingspace.domain.models.DateRange
import com.welrivex.yourparkingspace.domain.models.RentalType
import java.util.Date
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

class BookingRulesTest {
    private val hour = 3_600_000L
    /**
     * Read once per test instance, while the code under test reads its own clock. That is why each
     * case keeps at least an hour of margin from any cut-off.
     */
    private val now = System.currentTimeMillis()

    /**
     * Only the start and end permissions vary. The last two Actions arguments stay ALLOW_ALL.
     */
    private fun actions(start: ApiState = ALLOW_ALL, end: ApiState = ALLOW_ALL) =
        Actions(start, end, ALLOW_ALL, ALLOW_ALL)

    /**
     * The default end is computed from the start given, so passing only start still yields a
     * two-hour booking.
     */
    private fun booking(
        term: String? = Booking.BOOKING_TERM_ONE_OFF,
        start: Date = Date(now + 72 * hour),
        end: Date? = Date(start.time + 2 * hour),
        actions: Actions? = actions(),
        airport: Boolean = false,
        mpp: Boolean = false
    ) = Booking(
        id = 1, status = BookingStatus.ACTIVE, term = term, start = start, end = end,
        allowedActions = actions, mppBooking = mpp, space = Space(airportSpace = airport)
    )

    @Test
    fun oneOffTermIsHourlyAndEveryOtherTermMonthly() {
        assertEquals(RentalType.HOURLY, booking().rentalType)
        assertEquals(RentalType.MONTHLY, booking(term = "monthly").rentalType)
        // A null term is expected to count as monthly, not hourly.
        assertEquals(RentalType.MONTHLY, booking(term = null).rentalType)
    }

    @Test
    fun nextPaymentDateDropsTheOrdinalSuffix() {
        // Only the suffix after the day number is removed. A numeric date such as 12/12/2050 comes
        // back unchanged, and no billing date gives null.
        assertEquals("12 March", booking().copy(nextBillingDate = "12th March").getNextPaymentDate())
        assertEquals("12/12/2050", booking().copy(nextBillingDate = "12/12/2050").getNextPaymentDate())
        assertNull(booking().getNextPaymentDate())
    }

    @Test
    fun extendingNeedsALiveOneOffBookingWhoseEndMayGrow() {
        assertTrue(booking(actions = actions(end = ONLY_ALLOW_INCREASE)).isExtendingAllowed)
        assertFalse(booking(actions = actions(end = DENY_ALL)).isExtendingAllowed)
        assertFalse(booking(term = "monthly").isExtendingAllowed)
        assertFalse(booking(airport = true).isExtendingAllowed)
        // A booking that ended an hour ago may not be extended, even though every action is
        // allowed.
        assertFalse(booking(start = Date(now - 3 * hour), end = Date(now - hour)).isExtendingAllowed)
        // With no allowed actions at all, an mpp booking is still expected to be extendable.
        assertTrue(booking(actions = null, mpp = true).isExtendingAllowed)
    }

    @Test
    fun editRangesFollowTheAllowedActions() {
        val space = DateRange(Date(now), Date(now + 100 * hour))
        val free = booking()
        assertEquals(space.min.time, free.getEditHourlyStartRange(space).min)
        // 1_800_000 ms is 30 minutes. The latest start is the end of the space range minus half an
        // hour, and the earliest end is the start plus half an hour.
        assertEquals(space.max.time - 1_800_000, free.getEditHourlyStartRange(space).max)
        assertEquals(free.start.time + 1_800_000, free.getEditHourlyEndRange(space, free.start).min)

        // The start may only move later and the end is locked. So the start range begins at the
        // current start, and the end range collapses to the current end.
        val laterOnly = booking(actions = actions(start = ONLY_ALLOW_INCREASE, end = DENY_ALL))
        assertEquals(laterOnly.start.time, laterOnly.getEditHourlyStartRange(space).min)
        val endRange = laterOnly.getEditHourlyEndRange(space, laterOnly.start)
        assertEquals(laterOnly.end!!.time, endRange.min)
        assertEquals(laterOnly.end!!.time, endRange.max)
    }

    @Test
    fun airportVehiclesLockTwoDaysBeforeTheStart() {
        // 49 and 47 hours sit one hour on either side of 48 hours before the start, which is where
        // airport vehicle editing is expected to stop.
        assertTrue(booking(airport = true, start = Date(now + 49 * hour)).vehicleEditingAllowed)
        assertFalse(booking(airport = true, start = Date(now + 47 * hour)).vehicleEditingAllowed)
    }

    @Test
    fun rentalDetailsNeedPlainNumericPrices() {
        val details = booking().copy(pricePaidWithServiceFee = "6.50", serviceFee = "0.50").getRentalDetails()!!
        assertEquals(6.5, details.price!!, 0.0)
        assertEquals(0.5, details.serviceFee!!, 0.0)
        // A currency sign in one price string is expected to make the whole rental-details result
        // null, not just that one field.
        assertNull(booking().copy(pricePaidWithServiceFee = "£6.50", serviceFee = "0.50").getRentalDetails())
    }
}
