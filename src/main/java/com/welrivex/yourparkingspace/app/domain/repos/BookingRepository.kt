/*
 * Declares the booking data contract. Suspend methods store bookings against a user email, refresh
 * them locally or from remote, fetch more pages and clear a user's bookings. Plain accessors
 * expose UserBooking lists as Flows per status and report whether more pages exist.
 */
package com.welrivex.yourparkingspace.app.domain.repos

import com.welrivex.yourparkingspace.data.database.models.UserBooking
import com.welrivex.yourparkingspace.domain.models.booking.Booking
import com.welrivex.yourparkingspace.domain.models.booking.UserBookingsRequestStatus
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

interface BookingRepository {
    suspend fun storeBooking(booking: Booking, userEmail: String)
    suspend fun storeBookings(bookings: List<Booking>, userEmail: String)
    suspend fun refreshBookingsFromRemote(scope: CoroutineScope, userEmail: String)
    suspend fun refreshLocalBookings()
    suspend fun fetchMoreBookings(scope: CoroutineScope, bookingStatus: UserBookingsRequestStatus, userEmail: String)
    suspend fun clearBookingsForUser(email: String)
    fun bookingsFlow(bookingStatus: UserBookingsRequestStatus): Flow<List<UserBooking>>
    fun activeBookingsFlow(): Flow<List<UserBooking>>
    fun upcomingBookingsFlow(): Flow<List<UserBooking>>
    fun pastBookingsFlow(): Flow<List<UserBooking>>
    fun hasMorePages(bookingStatus: UserBookingsRequestStatus): Boolean
}
