/*
 * Room access to the user_bookings table, whose rows carry the owning user's email. Bookings are
 * written with REPLACE when keys clash, and removed per user or all at once. They are read as a
 * list, by booking id, or as a Flow that emits again on each table change.
 */
package com.welrivex.yourparkingspace.data.database.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import com.welrivex.yourparkingspace.data.database.models.UserBooking

import kotlinx.coroutines.flow.Flow

@Dao
interface UserBookingDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertBooking(userBooking: UserBooking)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertBookings(userBookings: List<UserBooking>)

    @Delete
    suspend fun deleteBookings(bookings: List<UserBooking>)

    /**
     * Both steps run in one transaction, so readers never see the user's bookings deleted but not
     * yet replaced. A failed insert also rolls back the delete.
     */
    @Transaction
    suspend fun clearOldBookingsAndInsertFreshBookingsForUser(email: String, newBookings: List<UserBooking>) {
        clearBookingsForUser(email)
        insertBookings(newBookings)
    }

    @Query("DELETE FROM user_bookings WHERE userEmail = :email")
    suspend fun clearBookingsForUser(email: String)

    @Query("DELETE FROM user_bookings")
    suspend fun clearBookingsForAllUsers()

    @Query("SELECT * FROM user_bookings")
    suspend fun getAllBookings(): List<UserBooking>

    /**
     * Returns null when no row has this booking id.
     */
    @Query("SELECT * FROM user_bookings WHERE bookingId = :bookingId")
    suspend fun getBooking(bookingId: String): UserBooking?

    @Query("SELECT * FROM user_bookings")
    fun allBookingsFlow(): Flow<List<UserBooking>>
}
