/*
 * Declares the persistence operations for locally stored user bookings, which are looked up by
 * booking id and grouped by user email.
 */
package unnamed

import com.welrivex.yourparkingspace.data.database.models.UserBooking
import kotlinx.coroutines.flow.Flow

interface UserBookingDao {

    suspend fun getBookingById(bookingId: String): UserBooking?

    fun observeBookings(): Flow<List<UserBooking>>

    suspend fun deleteBookingsForUser(email: String)

    suspend fun clearOldBookingsAndInsertFreshBookingsForUser(
        email: String,
        newBookings: List<UserBooking>,
    ) {
        deleteBookingsForUser(email)
        // With an empty list, the user ends up with no stored bookings.
        insertBookings(newBookings)
    }

    suspend fun insertBooking(userBooking: UserBooking)

    suspend fun insertBookings(userBookings: List<UserBooking>)
}
