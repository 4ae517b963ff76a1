/*
 * Keeps one-shot AlarmManager broadcasts to BookingExpiryReceiver in step with the user's hourly
 * and mpp bookings. startExpiryAlarmScheduler collects the combined active and upcoming booking
 * flows on the IO dispatcher. On each emission it cancels every alarm recorded in
 * BookingExpiryAlarmDao, then, if remote config allows, schedules a fresh alarm for each eligible
 * booking and stores a row for it. Cancellation finds alarms only through these stored rows, so
 * each row must carry the request code its PendingIntent was built with.
 */
package com.welrivex.yourparkingspace.app.presentation.notifications

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.welrivex.yourparkingspace.app.domain.repos.BookingRepository
import com.welrivex.yourparkingspace.data.database.dao.BookingExpiryAlarmDao
import com.welrivex.yourparkingspace.data.database.models.BookingExpiryAlarm
import com.welrivex.yourparkingspace.data.database.models.UserBooking
import com.welrivex.yourparkingspace.data.date.SystemTimeProvider.Companion.MILLI_PER_MINUTE
import java.util.Date
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber

/**
 * Sets a custom local notification alarm every time new booking data is fetched
 */
class BookingExpiryNotificationScheduler(
    private val context: Context,
    private val bookingRepository: BookingRepository,
    private val remoteConfig: FirebaseRemoteConfig,
    private val bookingExpiryAlarmDao: BookingExpiryAlarmDao
) {
    private val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager

    /**
     * Read from remote config on every access and scaled by MILLI_PER_MINUTE, so a changed remote
     * value applies at the next booking emission.
     */
    private val timeBeforeExpiry: Long
        get() = remoteConfig.getLong("local_expiry_notification_time_before_expiry") * MILLI_PER_MINUTE

    private val localNotificationsEnabled: Boolean
        get() = remoteConfig.getBoolean("local_expiry_notifications_enabled")
    
    /**
     * Start the booking expiry alarm scheduler coroutine
     */
    fun startExpiryAlarmScheduler(coroutineScope: CoroutineScope) {
        coroutineScope.launch {
            withContext(Dispatchers.IO) {
                // combine emits only after both flows have emitted, then again whenever either
                // emits, pairing the latest list of each.
                bookingRepository.activeBookingsFlow()
                    .combine(bookingRepository.upcomingBookingsFlow()) { activeBookings, upcomingBookings ->
                        activeBookings + upcomingBookings
                    }.collect { bookings ->
                        if (!localNotificationsEnabled) {
                            // Alarms already stored are cancelled before returning, so none of
                            // them fire.
                            Timber.d("Local notifications are disabled remotely")
                            cancelAllAlarms()
                            return@collect
                        }

                        // Clearing first drops alarms for bookings that ended or disappeared and
                        // avoids stacking duplicate rows for bookings scheduled again.
                        cancelAllAlarms()

                        val localNotificationBookings = bookings.filter {
                            // Only hourly or mpp bookings get local expiry notifications.
                            it.booking.isHourly || it.booking.mppBooking
                        }

                        localNotificationBookings.forEach { booking ->
                            val (bookingId, bookingRequestCode) = getBookingIdAndRequestCode(booking)

                            // A null expiry time, a null request code or a request code of 0 skips
                            // the booking without an alarm.
                            getExpiryTime(booking.booking.end)?.let { expiryTime ->
                                // set expiry alarm
                                if (bookingRequestCode != null && bookingRequestCode != 0 && bookingId != null) {
                                    booking.setBookingExpiryNotificationAlarm(
                                        bookingId = bookingId,
                                        requestCode = bookingRequestCode,
                                        expiryTime = expiryTime
                                    )
                                }
                            }
                        }
                    }
            }
        }
    }

    /**
     * Create an [Intent], [PendingIntent] and set an alarm for each notification
     */
    private suspend fun UserBooking.setBookingExpiryNotificationAlarm(bookingId: String, requestCode: Int, expiryTime: Long) {
        // The commercial flag falls back to false when the booking has no space.
        val alarmIntent = Intent(context, BookingExpiryReceiver::class.java).apply {
            putExtra("mpp_booking", booking.mppBooking)
            putExtra("booking_id", bookingId)
            putExtra("commercial_booking", booking.space?.isCommercialSpace() ?: false)
        }
        // The request code tells these PendingIntents apart, so cancelAllAlarms can rebuild a
        // matching one from the stored row.
        val alarmPendingIntent = PendingIntent.getBroadcast(
            context,
            requestCode,
            alarmIntent,
            PendingIntent.FLAG_IMMUTABLE
        )

        // set alarm
        alarmManager.setAndAllowWhileIdle(
            AlarmManager.RTC_WAKEUP,
            expiryTime,
            alarmPendingIntent
        )

        // alarmTime is stored as Date.toString text and plays no part in cancellation.
        val alarmData = BookingExpiryAlarm(
            requestCode = requestCode,
            isMppBooking = booking.mppBooking,
            bookingId = bookingId,
            siteId = booking.space?.siteId,
            alarmTime = Date(expiryTime).toString()
        )

        // Without this row the alarm could never be cancelled by cancelAllAlarms.
        bookingExpiryAlarmDao.insert(alarmData)

        Timber.d("Set Alarm Notification for booking: $requestCode at ${Date(expiryTime)}")
    }

    /**
     * Cancels all set booking expiry alarms & their corresponding intents
     */
    private suspend fun cancelAllAlarms() {
        val alarms = bookingExpiryAlarmDao.getAll()
        alarms.forEach { alarm ->
            val alarmIntent = Intent(context, BookingExpiryReceiver::class.java).apply {
                putExtra("mpp_booking", alarm.isMppBooking)
                putExtra("booking_id", alarm.bookingId)
            }
            // Extras differ from the scheduling intent, but PendingIntent matching ignores extras,
            // so the same receiver plus request code still finds the alarm.
            val alarmPendingIntent = PendingIntent.getBroadcast(
                context,
                alarm.requestCode,
                alarmIntent,
                PendingIntent.FLAG_IMMUTABLE
            )

            alarmManager.cancel(alarmPendingIntent)

            // Deleting after cancelling leaves the table empty once the loop ends, ready for the
            // next scheduling pass.
            bookingExpiryAlarmDao.delete(alarm)
        }
    }

    /**
     * @return [UserBooking] id and request code
     */
    private fun getBookingIdAndRequestCode(userBooking: UserBooking): Pair<String?, Int?> {
        if (userBooking.booking.mppBooking) {
            // Mpp bookings use the hash of mppId as the request code; a null mppId yields 0, which
            // the caller rejects.
            return Pair(userBooking.booking.mppId, userBooking.booking.mppId?.hashCode() ?: 0)
        }

        // Other bookings need a numeric id, as "12345" gives 12345, while "abc" gives null and the
        // booking is skipped.
        return Pair(userBooking.bookingId, userBooking.bookingId.toIntOrNull())
    }

    /**
     * @return notification time before the booking ends, or null if it's in the past
     */
    private fun getExpiryTime(bookingEndDate: Date?): Long? {
        bookingEndDate?.let {
            // For example, an end of 18:00 with a remote value of 15 gives 17:45, and if it is
            // already 17:50 the result is null.
            val expiryTime = bookingEndDate.time - timeBeforeExpiry

            return if (expiryTime >= Date().time)
                expiryTime
            else
                null
        }

        return null
    }
}
