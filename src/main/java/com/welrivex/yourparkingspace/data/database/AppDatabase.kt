/*
 * Declares the Room database as an abstract RoomDatabase subclass whose four abstract accessors
 * supply the DAOs used to read and write its stored data.
 */
package com.welrivex.yourparkingspace.data.database

import androidx.room.RoomDatabase
import com.welrivex.yourparkingspace.data.database.dao.BookingExpiryAlarmDao
import com.welrivex.yourparkingspace.data.database.dao.UserBookingDao
import unnamed.RecentSearchDao
import unnamed.TooltipDao

abstract class AppDatabase : RoomDatabase() {

    abstract fun recentSearchDao(): RecentSearchDao

    abstract fun spaceDao(): UserBookingDao

    abstract fun tooltipDao(): TooltipDao

    abstract fun alarmDao(): BookingExpiryAlarmDao

}
