/*
 * Records one booking expiry alarm; id defaults to 0 and siteId may be null.
 */
package com.welrivex.yourparkingspace.data.database.models

data class BookingExpiryAlarm(
    val id: Int = 0,
    val requestCode: Int,
    val isMppBooking: Boolean,
    val bookingId: String,
    val siteId: Long?,
    val alarmTime: String
)
