/*
 * Tests the barrier button in booking details against the barrier openings that the backend
 * records. Each test books space 101 for a window relative to now, logs the driver in, opens the
 * app and follows the details. The first test reads back the single opening that the backend
 * stored. The other two check that no shown text mentions a barrier.
 */
package com.welrivex.yourparkingspace.app.presentation.bookings

import androidx.test.ext.junit.runners.AndroidJUnit4
import backend.BackendReplacement
import backend.obj
import backend.objs
import com.welrivex.yourparkingspace.Driver
import com.welrivex.yourparkingspace.RunningBackend
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.shadows.ShadowToast

/**
 * Opening a car park's barrier from a booking's details (space 101 has an entry and an exit barrier).
 */
@RunWith(AndroidJUnit4::class)
class BarrierJobTest {

    @get:Rule
    val backend = RunningBackend(onboarded = true)

    @Test
    fun theBarrierOpensForABookingValidNow() {
        // The booking started an hour ago and ends in two, so it is valid now.
        Driver.book(5001, 101, startHours = -1, endHours = 2)
        Driver.logIn()

        Driver.open().use { app ->
            app.click("VIEW MORE").click("Entry").click("Entry barrier")

            // single() also fails if the taps opened a barrier more than once.
            val opening = BackendReplacement.store!!.barrierOpenings.single()
            // The device id is read through Number because the stored map's numeric type may not
            // be Long.
            assertEquals(listOf(51L, 5001L, "AB12CDE"), listOf((opening["device_id"] as Number).toLong(), opening["booking_id"], opening["vrn"]))
            // No toast means no error was shown.
            assertNull(ShadowToast.getTextOfLatestToast())
        }
    }

    @Test
    fun anExpiredBookingOffersNoBarrier() {
        // The booking ended two hours ago, so it is past.
        Driver.book(5003, 101, startHours = -5, endHours = -2)
        Driver.logIn()

        Driver.open().use { app ->
            app.click("VIEW MORE")

            assertTrue(app.texts().contains("Covered garage near King's Cross"))
            // The text is lowercased so that "Barrier" in any case counts.
            assertFalse(app.texts().any { "barrier" in it.lowercase() })
        }
    }

    @Test
    fun aSpaceWithNoBarrierDevicesShowsItsBookingWithoutABarrier() {
        (BackendReplacement.store!!.space(101).obj("access")!!.objs("devices") as MutableList<*>).clear()
        // This is the same live window as the first test, so only the emptied device list differs.
        Driver.book(5001, 101, startHours = -1, endHours = 2)
        Driver.logIn()

        Driver.open().use { app ->
            app.click("VIEW MORE")

            assertTrue(app.texts().contains("Covered garage near King's Cross"))
            assertFalse(app.texts().any { "barrier" in it.lowercase() })
        }
    }
}
