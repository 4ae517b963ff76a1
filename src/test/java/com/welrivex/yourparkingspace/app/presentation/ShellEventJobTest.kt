// The in-app message's click reaches the app through the SDK's own (Kotlin-internal) lifecycle service.
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package com.welrivex.yourparkingspace.app.presentation

import android.Manifest
import android.app.AlarmManager
import android.app.NotificationManager
import android.content.Intent
import android.location.LocationManager
import androidx.lifecycle.Lifecycle
import androidx.test.ext.junit.runners.AndroidJUnit4
import backend.BackendReplacement
import backend.Vehicle
import backend.text
import com.onesignal.OneSignal
import com.onesignal.core.internal.time.ITime
import com.onesignal.inAppMessages.internal.InAppMessage
import com.onesignal.inAppMessages.internal.InAppMessageClickResult
import com.onesignal.inAppMessages.internal.InAppMessageRedisplayStats
import com.onesignal.inAppMessages.internal.lifecycle.IInAppLifecycleService
import com.onesignal.inAppMessages.internal.prompt.IInAppMessagePromptFactory
import com.onesignal.notifications.internal.lifecycle.INotificationLifecycleService
import com.welrivex.yourparkingspace.Driver
import com.welrivex.yourparkingspace.R
import com.welrivex.yourparkingspace.RunningBackend
import com.welrivex.yourparkingspace.StartedApp
import com.welrivex.yourparkingspace.app.presentation.common.notifications.abandonedcart.AbandonedCartReceiver
import com.welrivex.yourparkingspace.auth.domain.usecase.LoginWithEmail
import com.welrivex.yourparkingspace.getCoreComponent
import com.welrivex.yourparkingspace.string
import kotlin.concurrent.thread
import kotlinx.coroutines.runBlocking
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf

/**
 * The shell's jobs that an event outside the screen starts: a OneSignal push tapped, an in-app
 * message's button, the version gate, the location services switch and the abandoned-cart
 * reminder. Each runs from the program's start against the backend replacement; the OneSignal
 * SDK is the served one, and the test hands its services what a tap would.
 */
@RunWith(AndroidJUnit4::class)
class ShellEventJobTest {

    @get:Rule
    val backend = RunningBackend(onboarded = true)

    @Test
    fun aTappedPushOpensTheSpaceItLinksTo() {
        StartedApp(StartedApp.launcherIntent()).use { app ->
            app.settle()
            // custom is put as a JSON string rather than a nested object; its u entry carries the
            // link to location 101 that the app should open.
            val push = JSONObject().put("alert", "A space near you")
                .put("custom", JSONObject().put("i", "push-1").put("u", "https://www.app-host.example/locations/show/101").toString())
            // The activity is read on the test thread because the call below runs on a separate
            // thread.
            val activity = app.activity
            // What the SDK's notification-opened activity hands on once the tap is processed.
            thread { runBlocking { OneSignal.getService<INotificationLifecycleService>().notificationOpened(activity, JSONArray().put(push)) } }
            // The open is handled off the main thread, so the test settles in steps of up to 1_000
            // until the space sheet is the destination or 20 seconds have passed. The assertion
            // after the loop reports a timeout.
            val deadline = System.currentTimeMillis() + 20_000
            while (app.destination() != R.id.spaceSheetFragment && System.currentTimeMillis() < deadline) app.settle(1_000)
            assertEquals(R.id.spaceSheetFragment, app.destination())
            // The sheet must show the title the backend holds for that space; the texts are
            // printed as the failure message.
            assertTrue(app.texts().toString(), "Covered garage near King's Cross" in app.settle().texts())
        }
    }

    @Test
    fun anInAppMessagesPromoButtonAddsTheCodeForALoggedInUser() {
        // The user is created in the backend store and logged in through the app's own use case
        // before the launch, so the promo code lands on this account.
        val store = BackendReplacement.store!!
        val user = store.addUser("ada@mail.example", "secret-pass", "Ada", "Byron", "07000000000", false)
        val login = runBlocking { getCoreComponent(StartedApp.app).loginWithEmail().execute("ada@mail.example", "secret-pass") }
        assertTrue(login is LoginWithEmail.Result.Success)
        StartedApp(StartedApp.launcherIntent()).use { app ->
            app.settle()
            val time = OneSignal.getService<ITime>()
            // The message and its redisplay stats both take the SDK's time service, fetched once
            // above.
            val message = InAppMessage("iam-1", mutableSetOf(), false, InAppMessageRedisplayStats(time), time)
            // The button's name carries the action before the colon and the code after it; the
            // assertions below expect the app to add SPRING.
            val button = InAppMessageClickResult(
                JSONObject().put("id", "click-1").put("name", "addpromocode:SPRING").put("close", true),
                OneSignal.getService<IInAppMessagePromptFactory>()
            )
            // What the SDK's message view reports when its button is pressed.
            OneSignal.getService<IInAppLifecycleService>().messageActionOccurredOnMessage(message, button)
            app.settle()
            // Both the app's success text and the backend's voucher list are checked, so the code
            // is known to have reached the server.
            assertTrue(app.texts().toString(), StartedApp.app.getString(R.string.common_success) in app.texts())
            // text reads the promo's code field, which must equal SPRING.
            assertTrue(user.vouchers.any { it.promo.text("code") == "SPRING" })
        }
    }

    @Test
    fun aServerThatCantBeReachedShowsConnectionLost() {
        StartedApp(StartedApp.launcherIntent()).use { app ->
            app.settle().click(string(R.string.how_can_we_help_location_id_title))
            // The server goes away after the start: the id's lookup can't connect.
            BackendReplacement.stop()
            // With the server stopped after the start, the lookup for the typed id cannot connect,
            // and the connection-lost message must appear.
            app.type(R.id.locationIdEt, "5103").press(R.id.goButton)
            assertTrue(app.texts().toString(), string(R.string.connection_lost_message) in app.texts())
        }
    }

    @Test
    fun aBuildBelowTheMinimumVersionShowsTheForceUpdate() {
        // The minimum is set before the launch so that the start's version check reads it; a value
        // above the build's version leads to the force-update screen.
        StartedApp.remoteConfig("minimum_app_version_android" to "99999")
        StartedApp(StartedApp.launcherIntent()).use { app ->
            app.settle()
            assertEquals(R.id.forceUpdateFragment, app.destination())
            app.click(StartedApp.app.getString(com.welrivex.yourparkingspace.app.R.string.force_update_upgrade_now))
            // generateSequence drains the started-activity queue until it returns null, so every
            // activity started since the launch is checked, not only the last one.
            val started = generateSequence { shadowOf(StartedApp.app).nextStartedActivity }.toList()
            // The upgrade button must open a VIEW intent aimed at the store package.
            assertTrue(started.toString(), started.any { it.action == Intent.ACTION_VIEW && it.`package` == "com.android.vending" })
        }
    }

    @Test
    fun turningLocationServicesOffShowsTheMapsWarningUntilTheyAreBack() {
        // The permission is granted and location is switched on before the launch, so home starts
        // without the warning.
        shadowOf(StartedApp.app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        val locationManager = StartedApp.app.getSystemService(LocationManager::class.java)
        shadowOf(locationManager).setLocationEnabled(true)
        val warning = StartedApp.app.getString(R.string.location_service_warning_banner_text)
        StartedApp(StartedApp.launcherIntent()).use { app ->
            app.settle()
            assertEquals(R.id.homeFragment, app.destination())
            assertFalse(warning in app.texts())

            shadowOf(locationManager).setLocationEnabled(false)
            // The change is announced with PROVIDERS_CHANGED_ACTION, as the system would announce
            // it, so the app's listeners re-read the setting.
            StartedApp.app.sendBroadcast(Intent(LocationManager.PROVIDERS_CHANGED_ACTION))
            assertTrue(app.texts().toString(), warning in app.settle().texts())

            shadowOf(locationManager).setLocationEnabled(true)
            StartedApp.app.sendBroadcast(Intent(LocationManager.PROVIDERS_CHANGED_ACTION))
            // Turning location back on and broadcasting again must remove the banner.
            assertFalse(warning in app.settle().texts())
        }
    }

    @Test
    fun aCheckoutLeftUnboughtSchedulesTheAbandonedCartReminder() {
        // The reminder is turned on for the add-extras screen with a delay of 30, which the check
        // below reads as minutes, and a body with one %s placeholder.
        StartedApp.remoteConfig(
            "allow_abandoned_cart_notification" to true,
            "set_abandoned_cart_screen" to "add_extras",
            "abandoned_cart_notification_delay" to 30L,
            "abandoned_cart_notification_title" to "Still looking?",
            "abandoned_cart_notification_body" to "%s is waiting",
        )
        val store = BackendReplacement.store!!
        // The driver is seeded with one vehicle before logging in.
        store.addUser(Driver.EMAIL, "parking123", "Ann", "Lee", "07700900123", false)
            .vehicles += Vehicle(store.nextId().toInt(), "AB12 CDE", "AB12CDE", true, null)
        Driver.logIn()
        // Space 101 for two hours from now, on top of Park once the splash is done, then on to its
        // extras, and the app left there.
        StartedApp(StartedApp.linkIntent("https://www.app-host.example/locations/show/101?payByPhone=true")).use { app ->
            app.waitFor("£6.99")
            assertEquals(R.id.selectParkingFragment, app.destination())
            // The link is opened on top of home, so home is the previous back-stack entry.
            assertEquals(R.id.homeFragment, app.host.navController.previousBackStackEntry!!.destination.id)
            // Continue moves on to the extras screen, and waiting for its Skip button shows that
            // the screen has loaded.
            app.click("Continue").waitFor("Skip")

            // The time is taken just before the app leaves the foreground, the moment the reminder
            // delay is measured from.
            val left = System.currentTimeMillis()
            // Dropping the activity to CREATED takes it out of the foreground; the reminder alarm
            // must exist after this.
            app.moveTo(Lifecycle.State.CREATED)
            val alarms = shadowOf(StartedApp.app.getSystemService(AlarmManager::class.java))
            // A local function, so the same filter can run again after the app comes back; other
            // alarms are excluded by receiver class.
            fun reminders() = alarms.scheduledAlarms.filter { shadowOf(it.operation).savedIntent.component?.className == AbandonedCartReceiver::class.java.name }
            val alarm = reminders().single()
            // A 30 minute delay is 1_800_000 ms; the range allows up to 1_860_000 to cover the
            // time between left and the scheduling.
            assertTrue(alarm.triggerAtTime - left in 30 * 60_000L..31 * 60_000L)

            alarm.operation!!.send()
            app.settle()
            val notification = shadowOf(StartedApp.app.getSystemService(NotificationManager::class.java)).allNotifications.single()
            // The title comes straight from the remote config value set above.
            assertEquals("Still looking?", shadowOf(notification).contentTitle)
            // The tap link is the space's path with /abandoned_cart appended.
            assertEquals("/locations/show/101/abandoned_cart", shadowOf(notification.contentIntent).savedIntent.data!!.path)

            // Coming back cancels the pending reminder.
            app.moveTo(Lifecycle.State.RESUMED)
            // reminders() reads the alarm list again, so a reminder cancelled on resume no longer
            // appears.
            assertTrue(reminders().isEmpty())
        }
    }

    /** Settles until [text] shows (the backend answers on other threads). */
    private fun StartedApp.waitFor(text: String): StartedApp {
        // Each round settles before it reads the texts. Once 20 seconds have passed, the helper
        // throws an AssertionError listing what is on the screen. It returns this so calls can
        // chain.
        val deadline = System.currentTimeMillis() + 20_000
        while (text !in settle().texts()) if (System.currentTimeMillis() > deadline) throw AssertionError("No \"$text\" on the screen: ${texts()}")
        return this
    }
}
