package com.welrivex.yourparkingspace.data.database

import androidx.room.RoomDatabase
import unnamed.BookingExpiryAlarmDao
import unnamed.ExpressUserRideDao
import unnamed.RecentSearchDao
import unnamed.UserBookingDao

/**
 * Abstract so Room can supply the implementation; each accessor hands out one DAO.
 */
abstract class AppDatabase : RoomDatabase() {

    abstract fun recentSearchDao(): RecentSearchDao

    abstract fun spaceDao(): UserBookingDao

    abstract fun rideDao(): ExpressUserRideDao

    abstract fun alarmDao(): BookingExpiryAlarmDao

}
