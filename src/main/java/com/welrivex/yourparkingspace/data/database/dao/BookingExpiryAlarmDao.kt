/*
 * Room access to the booking_expiry_alarms table. The suspend insert and delete each change one
 * alarm. getAll reads every alarm in one blocking call, and allAlarmsFlow emits the full list
 * again whenever the table changes.
 */
package com.welrivex.yourparkingspace.data.database.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.welrivex.yourparkingspace.data.database.models.BookingExpiryAlarm

import kotlinx.coroutines.flow.Flow

@Dao
interface BookingExpiryAlarmDao {
    /**
     * REPLACE overwrites a stored alarm with the same primary key instead of failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(alarm: BookingExpiryAlarm)

    @Delete
    suspend fun delete(alarm: BookingExpiryAlarm)

    @Query("SELECT * FROM booking_expiry_alarms")
    fun getAll(): List<BookingExpiryAlarm>

    @Query("SELECT * FROM booking_expiry_alarms")
    fun allAlarmsFlow(): Flow<List<BookingExpiryAlarm>>
}
