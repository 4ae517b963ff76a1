/*
 * Wraps the booking's entry and exit details as a composable lambda that shows its QR code and
 * access code.
 */
package com.welrivex.yourparkingspace.app.presentation.bookings.details

import androidx.compose.runtime.Composable

import com.welrivex.yourparkingspace.domain.models.Booking

/**
 * Creates entry/exit location composable
 */
class BookingDetailEntryExitContent(private val booking: Booking) : @Composable () -> Unit {
    
    @Composable
    override fun invoke() {
        // accessCode is null when the booking has no access data.
        EntryExitLocation(
            qrCode = booking.qrCode,
            accessCode = booking.access?.accessCode
        )
    }
}
