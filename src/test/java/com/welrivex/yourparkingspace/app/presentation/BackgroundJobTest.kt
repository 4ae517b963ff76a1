/*
 * Runs the app from its launcher start under Robolectric against the backend replacement and
 * checks two background jobs. The first test seeds a user and a booking in the shared store, sets
 * remote config and logs in before the app starts. It then finds the alarm the start scheduled,
 * fires it and reads the notification that results. The second registers a fake store service for
 * the install-referrer bind and polls the default shared preferences until the referrer string is
 * written.
 */
package com.welrivex.yourparkingspace.app.presentation

import android.app.AlarmManager
import android.app.NotificationManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageInfo
import android.content.pm.ServiceInfo
import android.os.Bundle
import androidx.test.ext.junit.runners.AndroidJUnit4
import backend.Booking
import backend.BackendReplacement
import com.google.android.finsky.externalreferrer.IGetInstallReferrerService
import com.welrivex.yourparkingspace.RunningBackend
import com.welrivex.yourparkingspace.StartedApp
import com.welrivex.yourparkingspace.app.presentation.notifications.BookingExpiryReceiver
import com.welrivex.yourparkingspace.auth.domain.usecase.LoginWithEmail
import com.welrivex.yourparkingspace.getCoreComponent
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf

/**
 * The shell's background jobs, each from the program's start: the booking-expiry reminder and the
 * install referrer.
 */
@RunWith(AndroidJUnit4::class)
class BackgroundJobTest {

    @get:Rule
    val backend = RunningBackend(onboarded = true)

    @Test
    fun anUpcomingBookingSchedulesItsExpiryReminderWhichLinksToTheBooking() {
        val store = BackendReplacement.store!!
        val user = store.addUser("ada@mail.example", "secret-pass", "Ada", "Byron", "07000000000", false)
        // For example, 12_345 ms becomes 12_000, so times sent to the backend and read back
        // compare equal.
        val now = System.currentTimeMillis() / 1000 * 1000 // the API's times are whole seconds
        // The booking starts one hour from now and ends three hours from now, in milliseconds.
        val end = now + 3 * 3_600_000
        val booking = Booking(store.nextId(), 101, user.id, now + 3_600_000, end, "one-off", null, 6.0, 0.5, null, "AB12CDE", now)
        store.bookings += booking
        // The reminder lead time is 15, which the check below reads as minutes: the alarm is due
        // at end minus 900_000 ms, two hours and 45 minutes from now.
        StartedApp.remoteConfig("local_expiry_notifications_enabled" to true, "local_expiry_notification_time_before_expiry" to 15L)
        // The login happens before the launch, so the started app runs as this user and sees the
        // seeded booking.
        val login = runBlocking { getCoreComponent(StartedApp.app).loginWithEmail().execute("ada@mail.example", "secret-pass") }
        assertTrue(login is LoginWithEmail.Result.Success)

        StartedApp(StartedApp.launcherIntent()).use { app ->
            app.settle()
            val alarms = shadowOf(app.activity.getSystemService(AlarmManager::class.java)).scheduledAlarms
            // single fails if no expiry alarm was scheduled, or more than one; other alarms are
            // told apart by the receiver class in their pending intent.
            val alarm = alarms.single { shadowOf(it.operation).savedIntent.component?.className == BookingExpiryReceiver::class.java.name }
            assertEquals(end - 15 * 60_000, alarm.triggerAtTime)

            // Sending the alarm's pending intent delivers it as the alarm going off would, and the
            // settle after it lets the receiver post its notification.
            alarm.operation!!.send()
            app.settle()
            val notification = shadowOf(app.activity.getSystemService(NotificationManager::class.java)).allNotifications.single()
            // The notification's tap target is a link with path /edit whose booking_id query
            // parameter is the seeded booking's id.
            val link = shadowOf(notification.contentIntent).savedIntent.data!!
            assertEquals("/edit", link.path)
            assertEquals(booking.id.toString(), link.getQueryParameter("booking_id"))
        }
    }

    @Test
    fun theInstallReferrerFromThePlayStoreIsKept() {
        val app = StartedApp.app
        // The package, service and intent filter below are all needed for the bind intent to
        // resolve to this component.
        val playStore = ComponentName("com.android.vending", "com.google.android.finsky.externalreferrer.GetInstallReferrerService")
        shadowOf(app.packageManager).installPackage(PackageInfo().apply { packageName = playStore.packageName; versionCode = 83_000_000 })
        shadowOf(app.packageManager).addOrUpdateService(ServiceInfo().apply { packageName = playStore.packageName; name = playStore.className })
        shadowOf(app.packageManager).addIntentFilterForService(playStore, IntentFilter("com.google.android.finsky.BIND_GET_INSTALL_REFERRER_SERVICE"))
        val referrerService = object : IGetInstallReferrerService.Stub() {
            // The override answers every request with a bundle whose install_referrer entry holds
            // the string the app should keep.
            override fun c(request: Bundle): Bundle = Bundle().apply { putString("install_referrer", "utm_source=partner&utm_medium=cpc") }
        }
        // Binding the matching intent hands back referrerService, so the app's referrer client
        // talks to the object above.
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(
            Intent("com.google.android.finsky.BIND_GET_INSTALL_REFERRER_SERVICE").setComponent(playStore), playStore, referrerService
        )

        // The fetch ends on other threads, so up to 20 rounds sleep 100 ms and settle for up to
        // 1_000 while the preference is still unset.
        StartedApp(StartedApp.launcherIntent()).use { started ->
            repeat(20) { if (referrer(app) == null) { Thread.sleep(100); started.settle(1_000) } }
        }

        assertEquals("utm_source=partner&utm_medium=cpc", referrer(app))
    }

    /**
     * Reads install_referrer from the default shared preferences file, named after the package
     * with _preferences appended; this is null until the app has stored it.
     */
    private fun referrer(context: Context): String? =
        context.getSharedPreferences(context.packageName + "_preferences", Context.MODE_PRIVATE).getString("install_referrer", null)
}
