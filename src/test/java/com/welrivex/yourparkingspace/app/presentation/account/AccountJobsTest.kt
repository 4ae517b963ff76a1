/*
 * Drives the Account tab's screens for a logged-in driver under Robolectric and checks what each
 * screen writes to the backend replacement's store. Before each test the driver is added to the
 * store and logged in. Compose screens are reached through their semantics nodes. drag replays a
 * touch gesture on the decor view to reorder voucher rows.
 */
package com.welrivex.yourparkingspace.app.presentation.account

import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.test.ext.junit.runners.AndroidJUnit4
import backend.BackendReplacement
import backend.Card
import backend.Voucher
import backend.objs
import com.welrivex.yourparkingspace.Driver
import com.welrivex.yourparkingspace.R
import com.welrivex.yourparkingspace.RunningBackend
import com.welrivex.yourparkingspace.StartedApp
import com.welrivex.yourparkingspace.string
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The Account tab's jobs for a logged-in driver, from the running app against the backend
 * replacement: what each screen saves is read back from the backend's state.
 */
@RunWith(AndroidJUnit4::class)
class AccountJobsTest {

    /**
     * These are getters, not stored values: each read goes to the current store and looks the user
     * up again, and both throw if it is missing.
     */
    private val store get() = BackendReplacement.store!!
    private val user get() = store.findUser(Driver.EMAIL)!!

    @get:Rule
    val backend = RunningBackend(onboarded = true)

    @Before
    fun start() {
        // The user must exist in the store before logIn is called.
        store.addUser(Driver.EMAIL, "parking123", "Ann", "Lee", "07700900123", false)
        Driver.logIn()
    }

    /**
     * Launches from the launcher, settles, then switches to the account tab.
     */
    private fun openAccount(): StartedApp = StartedApp(StartedApp.launcherIntent()).settle().tab(R.id.account)

    /**
     * Returns a Compose node's texts as plain strings, or an empty list when it has none.
     */
    private fun SemanticsNode.texts() = config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text }

    @Test
    fun myDetailsUpdatesNameAndPhone() {
        openAccount().use { app ->
            app.click(string(R.string.account_my_details)).layout()
            // The mobile number keeps only digits and '+'.
            app.fill("Annie", 0).fill("+44 7700-900999", 2).click(string(R.string.my_details_update_details)).layout()
            // The spaces and hyphen are dropped, so "+44 7700-900999" is stored as
            // "+447700900999".
            assertEquals("Annie" to "+447700900999", user.firstName to user.mobile)
            assertTrue(app.texts().toString(), string(R.string.my_details_update_success) in app.texts())
        }
    }

    @Test
    fun notificationTogglesAreSaved() {
        openAccount().use { app ->
            app.click(string(R.string.account_my_notifications))
            // The first switch: booking reminders by email, on at the start.
            val reminderEmail = app.nodes().first { it.config.getOrNull(SemanticsProperties.ToggleableState) != null }
            // Invoking the node's click action toggles the switch without a touch event.
            reminderEmail.config[SemanticsActions.OnClick].action!!.invoke()
            app.settle().click(string(R.string.my_notifications_update_preferences))
            // With email switched off, push is the only channel left for booking-reminder-tenant.
            assertEquals(listOf("push"), user.notifications["booking-reminder-tenant"])
            assertTrue(app.texts().toString(), string(R.string.my_notifications_saved) in app.texts())
        }
    }

    @Test
    @Config(qualifiers = "h800dp") // both voucher rows on the screen for the drag
    fun aReferralCodeIsAddedAndTheListReordered() {
        // SPRING is taken from the seed's promo codes and given order 1, so the list starts with
        // one entry.
        user.vouchers += Voucher(store.seed.objs("promo_codes").first { it["code"] == "SPRING" }, 1)
        openAccount().use { app ->
            app.click(string(R.string.my_referral_codes_title)).layout().click(string(R.string.referral_code_button_collapsed)).layout()
            // A code already in the list is refused on the spot, an expired one by the backend.
            app.fill("spring", 0).click(string(R.string.apply_code)).layout()
            // The lower-case spring is still refused as a duplicate of SPRING.
            assertTrue(app.texts().toString(), string(R.string.referral_code_duplicate) in app.texts())
            app.fill("WINTER19", 0).click(string(R.string.apply_code)).layout()
            // The request fades the list out for the loading indicator; when the fade ends before the server answers,
            // the list is drawn anew with its entry closed, and the entry is opened again to read its mark.
            if (string(R.string.referral_code_button_collapsed) in app.texts()) app.click(string(R.string.referral_code_button_collapsed)).layout()
            assertTrue(app.texts().toString(), string(R.string.referral_code_invalid) in app.texts())
            // WINTER19 is rejected by the backend, and the voucher count stays at one.
            assertEquals(1, user.vouchers.size)

            app.fill("FIVEOFF", 0).click(string(R.string.apply_code)).layout()
            // The new code is placed after SPRING in order.
            assertEquals(listOf("SPRING", "FIVEOFF"), user.vouchers.sortedBy { it.order }.map { it.promo["code"] })

            // Drags FIVEOFF's handle (at the row's end) up above SPRING.
            val spring = app.nodes().first { node -> node.texts().any { it.startsWith("SPRING ") } }.boundsInWindow
            val fiveOff = app.nodes().first { node -> node.texts().any { it.startsWith("FIVEOFF ") } }.boundsInWindow
            // pitch is the distance from one row's top to the next row's top.
            val pitch = fiveOff.top - spring.top
            val density = app.activity.resources.displayMetrics.density
            // Keeps the nodes inside FIVEOFF's row, allowing 1 px of slack and leaving out the
            // bottom 40 dp of the pitch, and takes the middle of their overall top and bottom as
            // the row's centre. For example, with a row top of 500, a pitch of 200 and a density
            // of 2, only nodes ending by 620 count.
            val rowCentre = app.nodes().map { it.boundsInWindow }
                .filter { it.left >= fiveOff.left - 1 && it.top >= fiveOff.top - 1 && it.bottom <= fiveOff.top + pitch - 40 * density }
                .let { (it.minOf { b -> b.top } + it.maxOf { b -> b.bottom }) / 2 }
            // The touch lands 36 dp in from the window's right edge, on the handle, and moves up
            // 1.4 pitches so the row passes SPRING.
            drag(app, app.activity.window.decorView.width - 36 * density, rowCentre, -1.4f * pitch)
            assertEquals(listOf("FIVEOFF", "SPRING"), user.vouchers.sortedBy { it.order }.map { it.promo["code"] })
        }
    }

    /**
     * Sends one down event, 20 evenly spaced moves and one up, all sharing the down time. The main
     * looper is advanced 16 ms after each event so the gesture is handled frame by frame. For
     * example, a dy of -280 moves 14 px per step.
     */
    private fun drag(app: StartedApp, x: Float, y: Float, dy: Float) {
        val view = app.activity.window.decorView
        val down = SystemClock.uptimeMillis()
        fun send(action: Int, atY: Float) {
            // Each event is recycled once it has been dispatched.
            MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, x, atY, 0).also { view.dispatchTouchEvent(it) }.recycle()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
        }
        send(MotionEvent.ACTION_DOWN, y)
        (1..20).forEach { send(MotionEvent.ACTION_MOVE, y + dy * it / 20) }
        send(MotionEvent.ACTION_UP, y + dy)
        app.settle()
    }

    @Test
    fun aSavedCardIsDeleted() {
        // A default card ending 4242 that expires in month 12 of 2030; the list shows it as 12/30.
        user.cards += Card(store.nextId().toInt(), "visa", "4242", 12, 2030, "4242424242424242").apply { default = true }
        openAccount().use { app ->
            app.click(string(R.string.account_payment_preferences))
            // Long-pressing the card row brings up the delete action.
            app.longClick("Card ending 4242, expires 12/30").click(string(R.string.payment_preferences_delete))
            assertTrue(user.cards.isEmpty())
            assertTrue(app.texts().toString(), "Card ending 4242, expires 12/30" !in app.texts())
        }
    }

    @Test
    fun feedbackIsSent() {
        openAccount().use { app ->
            app.click(string(R.string.account_app_feedback))
            app.fill("Quick parking", 0).fill("Finding a space near the station was quick.", 1)
            // The five rating stars: the row of clickable images without text.
            app.nodes().filter { it.config.getOrNull(SemanticsActions.OnClick) != null && it.texts().isEmpty() }
                .groupBy { it.boundsInWindow.top }.values.first { it.size == 5 }
                .maxBy { it.boundsInWindow.left }.config[SemanticsActions.OnClick].action!!.invoke()
            app.settle()
            for (label in listOf(R.string.app_feedback_form_not_a_support_request_label, R.string.app_feedback_form_no_personal_info_label)) {
                // Each checkbox label is found by prefix, since the shown text can go on past the
                // string resource.
                app.click(app.texts().first { it.startsWith(string(label)) })
            }
            app.click(string(R.string.app_feedback_form_submit_button_label))
            assertEquals(1, store.feedback.size)
            // The rating may be stored as 5.0, so the .0 is trimmed before comparing.
            assertEquals("5", store.feedback.single()["app_rating"].toString().removeSuffix(".0"))
            assertTrue(app.texts().toString(), string(R.string.app_feedback_submitted_blurb_one) in app.texts())
        }
    }

    @Test
    fun theFeedbackLinkOpensTheFeedbackForm() {
        StartedApp(StartedApp.linkIntent("https://www.app-host.example/feedback")).settle().use { app ->
            assertEquals(R.id.shortcutAppFeedbackFragment, app.destination())
            assertTrue(app.texts().toString(), string(R.string.app_feedback_form_submit_button_label) in app.texts())
        }
    }

    @Test
    fun logoutReturnsToTheLoggedOutHub() {
        openAccount().use { app ->
            app.click(string(R.string.log_out)).press(android.R.id.button1)
            assertTrue(app.texts().toString(), string(R.string.log_in) in app.texts())
            // After logging out the app stays on the account tab, which now shows Log in.
            assertEquals(R.id.account_fragment, app.destination())
        }
    }

    @Test
    fun theDebugMenuOpens() {
        openAccount().use { app ->
            app.click(string(R.string.debug_menu_title))
            assertEquals(R.id.debugMenuFragment, app.destination())
            assertTrue(app.texts().toString(), string(R.string.debug_menu_title) in app.texts())
        }
    }
}
