/*
 * Turns a broadcast carrying a booking ID into a local notification. A missing intent or booking
 * ID ends the call silently, and both booking-type flags default to false when absent.
 */
package com.welrivex.yourparkingspace.app.presentation.notifications

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.welrivex.yourparkingspace.app.presentation.common.notifications.LocalNotificationManager

class BookingExpiryReceiver : BroadcastReceiver() {
    override fun onReceive(
        context: Context,
        intent: Intent?,
    ) {
        val extras = intent ?: return
        val notifier = LocalNotificationManager(context)
        // A notification is shown only when "booking_id" is present.
        val bookingId = extras.getStringExtra("booking_id") ?: return
        notifier.showNotification(
            bookingId,
            extras.getBooleanExtra("mpp_booking", false),
            extras.getBooleanExtra("commercial_booking", false),
        )
    }
}
