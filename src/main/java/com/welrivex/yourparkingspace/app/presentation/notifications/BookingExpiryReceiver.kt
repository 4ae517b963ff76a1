package com.welrivex.yourparkingspace.app.presentation.notifications

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import unnamed.BookingNotifier

class BookingExpiryReceiver : BroadcastReceiver() {
    override fun onReceive(
        context: Context,
        intent: Intent?,
    ) {
        val extras = intent ?: return
        val notifier = BookingNotifier(context)
        // A missing intent or booking id drops the broadcast silently; absent flags fall back to
        // false.
        val bookingId = extras.getStringExtra("booking_id") ?: return
        notifier.handleBookingExpiry(
            bookingId,
            extras.getBooleanExtra("mpp_booking", false),
            extras.getBooleanExtra("commercial_booking", false),
        )
    }
}
