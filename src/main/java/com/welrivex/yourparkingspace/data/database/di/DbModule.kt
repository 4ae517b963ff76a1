/*
 * Builds the Room database file "yps-app-database" from the application context and hands out its
 * two DAOs, which are taken from a database passed in rather than from a new one.
 */
package com.welrivex.yourparkingspace.data.database.di

import android.content.Context

import androidx.room.Room

import com.welrivex.yourparkingspace.data.database.AppDatabase
import com.welrivex.yourparkingspace.data.database.dao.BookingExpiryAlarmDao
import com.welrivex.yourparkingspace.data.database.dao.UserBookingDao

class DbModule(private val appContext: Context) {

    /**
     * Each call builds a new database instance, so callers must keep and reuse one to share it.
     */
    fun provideAppDatabase(): AppDatabase {
        return Room.databaseBuilder(appContext, AppDatabase::class.java, "yps-app-database")
            .build()
    }

    fun provideUserBookingDao(appDatabase: AppDatabase): UserBookingDao = appDatabase.spaceDao()
    fun provideBookingExpiryAlarmDao(appDatabase: AppDatabase): BookingExpiryAlarmDao = appDatabase.alarmDao()
}
