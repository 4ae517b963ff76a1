/*
 * Builds the database through DbModule, writes a UserBooking keyed "42" and reads it back by that
 * key, comparing the whole Booking, dates and Space included. A second insert under the same key
 * with status CANCELLED must leave exactly one row, carrying the new status.
 */
package com.welrivex.yourparkingspace.data.database.dao

import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.welrivex.yourparkingspace.data.database.di.DbModule
import com.welrivex.yourparkingspace.data.database.models.UserBooking
import com.welrivex.yourparkingspace.domain.models.booking.Booking
import com.welrivex.yourparkingspace.domain.models.booking.BookingStatus
import com.welrivex.yourparkingspace.domain.models.booking.Space
import java.util.Date
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith

/**
 * A booking goes into the app's database as DbModule builds it and comes back whole through
 * UserBookingDao; storing a booking with the same bookingId again replaces the row.
 */
@RunWith(AndroidJUnit4::class)
class UserBookingDaoTest {

    @Test
    fun aBookingRowIsStoredAndReadBack() = runBlocking {
        val module = DbModule(ApplicationProvider.getApplicationContext())
        val database = module.provideAppDatabase()
        val dao = module.provideUserBookingDao(database)
        // Fixed epoch millis keep the dates stable; end is 2 * 3_600_000 ms later, which is two
        // hours.
        val start = Date(1_800_000_000_000L)
        val booking = Booking(
            id = 42,
            status = BookingStatus.ACTIVE,
            price = "12.50",
            term = Booking.BOOKING_TERM_ONE_OFF,
            start = start,
            end = Date(start.time + 2 * 3_600_000L),
            space = Space(id = 7, title = "Station Road"),
        )

        dao.insertBooking(UserBooking("42", "driver@mail.example", booking))
        // Equality of the Booking shows that every field, the Date values included, survived the
        // round trip.
        assertEquals(booking, dao.getBooking("42")?.booking)
        assertEquals("driver@mail.example", dao.getBooking("42")?.userEmail)

        dao.insertBooking(UserBooking("42", "driver@mail.example", booking.copy(status = BookingStatus.CANCELLED)))
        // A single status in the list shows that the second insert replaced the row instead of
        // adding one.
        assertEquals(listOf(BookingStatus.CANCELLED), dao.getAllBookings().map { it.booking.status })
        database.close()
    }
}
