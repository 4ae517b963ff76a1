/*
 * Contract for the booking store. Callers observe bookings as flows, either per status or through
 * the active, upcoming and past shortcuts. Suspend methods write bookings for a user email, reload
 * local data, pull more pages from the remote side and clear a user's bookings on logout. Paging
 * progress is queried per status through hasMorePages and hasFetchedFirstPages.
 */
package com.welrivex.yourparkingspace.domain.repos

import com.welrivex.yourparkingspace.data.database.models.UserBooking
import com.welrivex.yourparkingspace.domain.models.booking.Booking
import com.welrivex.yourparkingspace.domain.models.booking.UserBookingsRequestStatus
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

interface BookingRepository {
    fun activeBookingsFlow(): Flow<List<UserBooking>>

    fun upcomingBookingsFlow(): Flow<List<UserBooking>>

    fun pastBookingsFlow(): Flow<List<UserBooking>>

    fun hasMorePages(bookingStatus: UserBookingsRequestStatus): Boolean

    fun hasFetchedFirstPages(bookingStatus: UserBookingsRequestStatus): Boolean

    fun bookingsFlow(bookingStatus: UserBookingsRequestStatus): Flow<List<UserBooking>>

    suspend fun storeBooking(booking: Booking, userEmail: String)

    suspend fun storeBookings(bookings: List<Booking>, userEmail: String)

    suspend fun refreshLocalBookings()

    /**
     * The CoroutineScope parameter lets an implementation launch its work within the caller's
     * scope rather than its own.
     */
    suspend fun refreshBookingsFromRemote(scope: CoroutineScope, userEmail: String)

    suspend fun fetchMoreBookings(scope: CoroutineScope, bookingStatus: UserBookingsRequestStatus, userEmail: String)

    suspend fun clearBookingsForUserOnLogout(email: String)
}
