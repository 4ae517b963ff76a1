/*
 * Schedules a reminder alarm ahead of the end of each hourly or MPP booking. Active and upcoming
 * booking flows are combined, and every emission rebuilds the alarms from scratch: alarms stored
 * in the DAO are cancelled and deleted, then each qualifying booking gets a new AlarmManager alarm
 * and a DAO row. The DAO rows are the only record of which PendingIntents exist, so cancelling
 * depends on every scheduled alarm having been inserted there. A remote config flag and a
 * minutes-before-expiry value control the whole process.
 */
package unnamed

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import com.welrivex.yourparkingspace.app.presentation.notifications.BookingExpiryReceiver
import com.welrivex.yourparkingspace.data.database.models.BookingExpiryAlarm
import com.welrivex.yourparkingspace.data.database.models.UserBooking
import com.welrivex.yourparkingspace.domain.config.ConfigManager
import com.welrivex.yourparkingspace.domain.repos.BookingRepository
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber
import java.util.Date

class BookingExpiryNotificationScheduler(
    private val context: Context,
    private val bookingRepository: BookingRepository,
    private val configManager: ConfigManager,
    private val bookingExpiryAlarmDao: BookingExpiryAlarmDao,
    private val ioDispatcher: CoroutineDispatcher
) {

    private val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager

    /**
     * Rebuilds each stored alarm's PendingIntent to cancel it. Android matches PendingIntents by
     * request code and the Intent's target class, not by extras, so the stored request code must
     * equal the one used when scheduling.
     */
    private suspend fun cancelAllAlarms() {
        bookingExpiryAlarmDao.getAll().forEach { bookingExpiryAlarm ->
            val intent = Intent(context, BookingExpiryReceiver::class.java).apply {
                putExtra("mpp_booking", bookingExpiryAlarm.isMppBooking)
                putExtra("booking_id", bookingExpiryAlarm.bookingId)
            }
            PendingIntent.getBroadcast(
                context,
                bookingExpiryAlarm.requestCode,
                intent,
                PendingIntent.FLAG_IMMUTABLE
            ).also { pendingIntent ->
                alarmManager.cancel(pendingIntent)
            }

            // The row is removed only after its alarm is cancelled, so the table keeps matching
            // the live alarms.
            bookingExpiryAlarmDao.delete(bookingExpiryAlarm)
        }
    }

    /**
     * Returns the booking id and an Int request code. For MPP bookings a null mppId gives (null,
     * 0), since null.hashCode() is 0. For others a non-numeric id such as "A12" gives a null code,
     * and "123" gives ("123", 123).
     */
    private fun buildRequestKey(userBooking: UserBooking): Pair<String?, Int?> {
        return if (userBooking.booking.mppBooking) {
            userBooking.booking.mppId to (userBooking.booking.mppId.hashCode())
        } else {
            userBooking.bookingId to userBooking.bookingId.toIntOrNull()
        }
    }

    /**
     * For an end of 12:00 and a 15-minute reminder this gives 11:45. If that moment has already
     * passed, or the end is null, it returns null and no alarm is set.
     */
    private fun alarmTimeFor(bookingEndDate: Date?): Long? {
        return bookingEndDate?.let {
            val bookingExpiryMinusReminderTime = bookingEndDate.time - timeBeforeExpiryMillis()
            if (bookingExpiryMinusReminderTime < Date().time) null
            else bookingExpiryMinusReminderTime
        }
    }

    private fun isLocalExpiryEnabled(): Boolean {
        return configManager.getLocalExpiryNotificationsEnabled()
    }

    /**
     * Config minutes to milliseconds, e.g. 15 becomes 900000.
     */
    private fun timeBeforeExpiryMillis(): Long {
        return configManager.getLocalExpiryNotificationsTimeBeforeExpiry() * 60_000
    }

    private suspend fun setBookingExpiryNotificationAlarm(
        userBooking: UserBooking,
        bookingId: String,
        requestCode: Int,
        expiryTime: Long
    ) {
        val i = Intent(context, BookingExpiryReceiver::class.java)
        i.putExtra("mpp_booking", userBooking.booking.mppBooking)
        i.putExtra("booking_id", bookingId)
        i.putExtra(
            "commercial_booking",
            userBooking.booking.space?.isCommercialSpace ?: false
        )

        val pi = PendingIntent.getBroadcast(
            context,
            requestCode,
            i,
            PendingIntent.FLAG_IMMUTABLE
        )

        // RTC_WAKEUP takes wall-clock time and wakes the device, and setAndAllowWhileIdle lets the
        // alarm fire in Doze.
        alarmManager.setAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, expiryTime, pi)

        val bookingExpiryAlarm =
            BookingExpiryAlarm(
                isMppBooking = userBooking.booking.mppBooking,
                bookingId = bookingId,
                siteId = userBooking.booking.space?.siteId,
                triggerDate = Date(expiryTime).toString(),
                requestCode = requestCode,
            )

        // This row is what cancelAllAlarms later reads to cancel the alarm.
        bookingExpiryAlarmDao.insert(bookingExpiryAlarm)
        Timber.d("Set Alarm Notification for booking: ${requestCode} at ${Date(expiryTime)}")
    }

    fun startExpiryAlarmScheduler(coroutineScope: CoroutineScope) {
        coroutineScope.launch {
            withContext(ioDispatcher) {
                // combine emits only after both flows have emitted once, then again on every
                // change to either.
                bookingRepository.activeBookingsFlow().combine(
                    bookingRepository.upcomingBookingsFlow()
                ) { activeBookings, upcomingBookings -> activeBookings + upcomingBookings }
                    .collect { allBookings ->
                        if (!isLocalExpiryEnabled()) {
                            Timber.d("Local notifications are disabled remotely")
                            // Returning here leaves any previously scheduled alarms in place.
                            return@collect
                        }

                        // Clear any existing alarms
                        cancelAllAlarms()

                        allBookings.filter { userBooking ->
                            userBooking.booking.isHourly || userBooking.booking.mppBooking
                        }.forEach { userBooking ->
                            val (bookingId, requestCode) = buildRequestKey(userBooking)
                            val timeForAlarm = alarmTimeFor(userBooking.booking.end)

                            // A code of 0 also drops MPP bookings whose mppId was null.
                            if (requestCode == null || requestCode == 0 || bookingId == null || timeForAlarm == null)
                                return@forEach

                            setBookingExpiryNotificationAlarm(
                                userBooking,
                                bookingId,
                                requestCode,
                                timeForAlarm
                            )
                        }
                    }
            }
        }
    }
}
