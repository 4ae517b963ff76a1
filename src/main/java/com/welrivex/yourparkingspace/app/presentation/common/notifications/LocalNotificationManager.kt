/*
 * Posts a booking expiry notification that opens the booking's edit link when tapped. The
 * companion registers the channel that showNotification posts to. On Android 8.0 and later,
 * createNotificationChannel must run first, because a notification on an unregistered channel is
 * not shown. The text differs for commercial and private bookings, and staging builds append the
 * booking id.
 */
package com.welrivex.yourparkingspace.app.presentation.common.notifications

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Build
import android.os.Bundle
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import com.welrivex.yourparkingspace.BuildConfig
import com.welrivex.yourparkingspace.R

class LocalNotificationManager(
    private val context: Context,
) {
    private val notificationManager = NotificationManagerCompat.from(context)

    fun showNotification(bookingId: String, isMppBooking: Boolean, isCommercialBooking: Boolean) {
        // Derived from the booking id, so posting again for the same booking replaces its earlier
        // notification instead of adding one; it also serves as the PendingIntent request code.
        val notificationId = bookingId.hashCode()
        val bookingUrl =
            "https://www.app-host.example/edit?booking_id=$bookingId&mpp_booking=$isMppBooking"
        // ACTION_VIEW on an https URL lets the system choose the app or browser that handles the
        // link.
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(bookingUrl))
        val pendingIntent = PendingIntent.getActivity(
            context, notificationId, intent, PendingIntent.FLAG_IMMUTABLE
        )

        val bookingExpireGeneralDesc = context.getText(
            if (isCommercialBooking) {
                R.string.local_notification_booking_expiry_message_for_commercial_booking
            } else {
                R.string.local_notification_booking_expiry_message_for_private_booking
            }
        )

        var message = bookingExpireGeneralDesc.toString()

        if (BuildConfig.BUILD_FLAVOR == "staging")
            message += " $bookingId"

        // Auto-cancel removes the notification once it is tapped.
        val notification =
            NotificationCompat.Builder(context, CHANNEL_ID).setColorized(true)
                .setColor(context.getColor(R.color.primary2DC98A))
                .setSmallIcon(R.drawable.ic_yps_notification).setLargeIcon(
                    BitmapFactory.decodeResource(
                        context.resources,
                        R.mipmap.ic_launcher,
                    )
                ).setContentTitle(context.getText(R.string.local_notification_booking_expiry_title))
                .setStyle(
                    NotificationCompat.BigTextStyle().bigText(
                        message
                    )
                ).setExtras(Bundle().apply {
                    // Also stores the booking id in the notification's extras, so it can be read
                    // back from the posted notification.
                    putString(NOTIFICATION_BOOKING_ID_KEY, bookingId)
                }).setContentIntent(pendingIntent).setAutoCancel(true).build()

        notificationManager.notify(notificationId, notification)
    }

    companion object {
        const val CHANNEL_ID = "yps_channel"

        const val NOTIFICATION_BOOKING_ID_KEY = "booking_id"
        const val NOTIFICATION_MPP_BOOKING = "mpp_booking"
        const val NOTIFICATION_COMMERCIAL_BOOKING = "commercial_booking"

        fun createNotificationChannel(context: Context) {
            // Channels exist only from Android 8.0; on older versions this does nothing and the
            // notification relies on the builder settings alone.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val importance = NotificationManager.IMPORTANCE_DEFAULT

                val channel = NotificationChannel(
                    CHANNEL_ID,
                    context.getString(R.string.local_notification_booking_expiry_channel_name),
                    importance
                ).apply {
                    description =
                        context.getString(R.string.local_notification_booking_expiry_channel_description)
                }

                val notificationManager = NotificationManagerCompat.from(context)
                // Calling this again with the same id is allowed; an existing channel keeps its
                // importance, and only its name and description are updated.
                notificationManager.createNotificationChannel(channel)
            }
        }
    }
}
