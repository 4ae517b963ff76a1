package com.welrivex.yourparkingspace

import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performScrollToNode
import backend.BackendReplacement
import backend.Booking
import kotlinx.coroutines.runBlocking

/**
 * A driver of the backend replacement with bookings [hours] from now (start to end), logged in
 * through the app's own login; [open] starts the app and taps the Bookings tab.
 */
object Driver {
    const val EMAIL = "ann@drivers.example"
    private const val HOUR = 3_600_000L

    /** Adds a booking of space [spaceId] from [startHours] to [endHours] hours from now. */
    fun book(id: Long, spaceId: Long, startHours: Long, endHours: Long, term: String = "one-off", vrn: String = "AB12CDE"): Booking {
        val store = BackendReplacement.store!!
        val user = store.findUser(EMAIL) ?: store.addUser(EMAIL, "parking123", "Ann", "Lee", "07700900123", false)
        val now = System.currentTimeMillis()
        return Booking(id, spaceId, user.id, now + startHours * HOUR, now + endHours * HOUR, term, null, 9.0, 0.5, null, vrn, now - HOUR)
            .also { store.bookings += it }
    }

    fun logIn() = runBlocking { getCoreComponent(StartedApp.app).loginWithEmail().execute(EMAIL, "parking123") }

    fun open(): StartedApp = StartedApp(StartedApp.launcherIntent()).settle().tab(R.id.bookings)

    /** Scrolls the screen's Compose list (booking details) until it shows [text]. */
    fun scrollTo(compose: ComposeTestRule, app: StartedApp, text: String): StartedApp {
        compose.onAllNodes(hasScrollToNodeAction()).onFirst().performScrollToNode(hasText(text))
        return app.settle()
    }

    /**
     * Clicks [text] and lets Compose finish what it starts (a sheet sliding in, a dialog): with a
     * Compose test rule its animations run on the rule's clock.
     */
    fun tap(compose: ComposeTestRule, app: StartedApp, text: String): StartedApp {
        app.click(text)
        compose.waitForIdle()
        return app.settle()
    }

    /** Settles [app] until [done] holds (the backend answers on other threads), letting Compose redraw between. */
    fun until(compose: ComposeTestRule, app: StartedApp, what: String, done: () -> Boolean): StartedApp {
        val deadline = System.currentTimeMillis() + 20_000
        while (System.currentTimeMillis() < deadline) {
            compose.waitForIdle()
            if (done()) return app
            app.settle()
        }
        throw AssertionError("No $what: ${app.texts()}")
    }
}
