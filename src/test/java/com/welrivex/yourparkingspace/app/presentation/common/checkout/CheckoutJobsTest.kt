package com.welrivex.yourparkingspace.app.presentation.common.checkout

import androidx.compose.ui.test.hasAnySibling
import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performTextReplacement
import androidx.test.ext.junit.runners.AndroidJUnit4
import backend.BackendReplacement
import backend.Card
import backend.Vehicle
import com.welrivex.yourparkingspace.Driver
import com.welrivex.yourparkingspace.RunningBackend
import com.welrivex.yourparkingspace.StartedApp
import com.welrivex.yourparkingspace.app.R
import com.welrivex.yourparkingspace.app.data.models.MarkerType
import com.welrivex.yourparkingspace.string
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.shadows.ShadowToast

/**
 * Checkout from the search results (a /search link, then the space's sheet or an MPP location),
 * against the backend replacement: the quote and promo codes, paying with a saved card, adding a card,
 * a configured fast-track extra, a vehicle looked up and added, and an MPP session started and extended.
 */
@RunWith(AndroidJUnit4::class)
class CheckoutJobsTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    @get:Rule
    val backend = RunningBackend(onboarded = true)

    @Before
    fun start() {
        // The payment tray order comes from remote config, which has no default for it.
        val tray = """{"data":[{"payment_type":"card","payment_order":1},{"payment_type":"googlepay","payment_order":2}]}"""
        StartedApp.remoteConfig("payment_tray_order_standard" to tray, "payment_tray_order_mpp" to tray)
    }

    /** Ann, logged in, with the vehicle AB12CDE and, if [card], a saved Visa card. */
    private fun driver(card: Boolean) {
        val store = BackendReplacement.store!!
        val user = store.addUser(Driver.EMAIL, "parking123", "Ann", "Lee", "07700900123", false)
        if (card) user.cards += Card(store.nextId().toInt(), "visa", "4242", 12, 2030, "4242424242424242").apply { default = true }
        user.vehicles += Vehicle(store.nextId().toInt(), "AB12 CDE", "AB12CDE", true, null)
        Driver.logIn()
    }

    private fun search() = StartedApp(StartedApp.linkIntent("https://www.app-host.example/search?rental=short&lat=51.5308" +
        "&lng=-0.1238&address=Kings%20Cross&start=2030-01-01T10:00:00&end=2030-01-01T12:00:00")).settle()

    /** Select parking for space 101, 1 January 2030 10:00 to 12:00, from its sheet in the search results. */
    private fun openSpace101() = search().tapPin("101", MarkerType.PARKING_SPACE).click(string(R.string.layout_book_now))

    /** Settles until [done] holds (the backend answers on other threads). */
    private fun StartedApp.until(what: String, done: () -> Boolean): StartedApp {
        val deadline = System.currentTimeMillis() + 20_000
        while (System.currentTimeMillis() < deadline) {
            compose.waitForIdle()
            settle()
            if (done()) return this
        }
        throw AssertionError("No $what: ${texts()}")
    }

    private fun StartedApp.waitFor(text: String) = until("\"$text\" on the screen") { text in texts() }

    private fun StartedApp.enterCode(code: String): StartedApp {
        val field = compose.onNode(hasSetTextAction() and hasAnySibling(hasText("Apply")))
        field.performTextReplacement(code)
        return settle().click("Apply")
    }

    @Test
    fun selectParkingQuotesTheTimesAndVrnAndTakesPromoCodes() {
        driver(card = true)
        openSpace101().use { app ->
            // Two hours at 3.00 an hour, and the service fee.
            app.waitFor("£6.99")
            assertTrue(app.texts().toString(), app.texts().containsAll(listOf("AB12CDE", "2 hours", "£6.00", "£0.99")))

            app.click("Add code").enterCode("NOPE1").waitFor(app.activity.getString(R.string.referral_code_entered_invalid_error))

            // SPRING takes 10% off the booking price.
            app.enterCode("SPRING").waitFor("£6.39")
        }
    }

    @Test
    fun aSavedCardBooksTheSpaceAndTheConfirmationShowsIt() {
        driver(card = true)
        openSpace101().use { app ->
            app.waitFor("£6.99").click("Continue")
            app.waitFor("Skip").click("Skip")
            app.waitFor("Pay by card").click("Pay by card")
            app.settle()

            val booking = BackendReplacement.store!!.bookings.single()
            assertEquals(101L, booking.spaceId)
            assertEquals("AB12CDE", booking.vrn)
            assertEquals(R.id.bookingConfirmation, app.destination())
            assertTrue(app.texts().toString(), app.texts().any { booking.id.toString() in it })
        }
    }

    @Test
    fun aNewCardIsStoredAndAnInvalidNumberRefused() {
        driver(card = false)
        StartedApp(StartedApp.launcherIntent()).use { app ->
            app.settle().tab(R.id.account).press(R.id.paymentPreferencesButton)
            app.waitFor("Add new payment method").click("Add new payment method")
            assertEquals(R.id.addPaymentMethodFragment, app.destination())

            app.type(R.id.cardNumberEditText, "4242424242424241").type(R.id.expiryEditText, "1230")
                .type(R.id.securityCodeEditText, "123").press(R.id.saveButton)
            assertEquals(app.activity.getString(R.string.error_add_card_failed), ShadowToast.getTextOfLatestToast())
            assertTrue(BackendReplacement.store!!.users.single().cards.isEmpty())

            app.type(R.id.cardNumberEditText, "4242424242424242").press(R.id.saveButton)
            app.until("saved card") { BackendReplacement.store!!.users.single().cards.isNotEmpty() }.settle()
            assertEquals(listOf("4242"), BackendReplacement.store!!.users.single().cards.map { it.last4 })
            assertEquals(R.id.paymentPreferencesFragment, app.destination())
        }
    }

    @Test
    fun anMppSessionStartsForALocationDurationAndVrnAndIsExtended() {
        driver(card = true)
        search().use { app ->
            app.tapPin("1002", MarkerType.MPP_ZONE_ID_SPACE)
            app.waitFor("Pay by card")
            assertTrue(app.texts().toString(), app.texts().containsAll(listOf("Leather Lane (zone F4)", "AB12CDE", "30 mins", "£2.50")))

            app.click("Pay by card").waitFor("Your parking session has started.")
            val session = BackendReplacement.store!!.mppSessions.single()
            assertEquals("loc-1002", session["location_id"])
            assertEquals("AB12CDE", session["vrm"])
            assertEquals(30 * 60_000L, session["end"] as Long - session["start"] as Long)

            // Extend: the session's details from the Bookings tab, a longer duration, paid with the card.
            app.tab(R.id.bookings).waitFor("VIEW MORE").click("VIEW MORE")
            app.click(app.texts().first { "xtend" in it }).waitFor("Pay by card")
            assertEquals(R.id.mppExtendSessionFragment, app.destination())
            app.click("30 mins").click("1 hour").waitFor("£5.00")
            app.click("Pay by card")
            app.until("extended session") {
                BackendReplacement.store!!.mppSessions.single().let { it["end"] as Long - it["start"] as Long } == 60 * 60_000L
            }
            assertTrue(app.texts().toString(), app.texts().containsAll(listOf("Your booking has been updated.", "1 hour")))
        }
    }

    @Test
    fun aFastTrackExtraIsConfiguredAndBookedWithTheSpace() {
        driver(card = true)
        StartedApp(StartedApp.linkIntent("https://www.app-host.example/search?rental=short&lat=51.4723&lng=-0.4887" +
            "&address=Heathrow&start=2030-01-01T10:00:00&end=2030-01-01T14:00:00")).settle().use { app ->
            app.tapPin("104", MarkerType.PARKING_SPACE).click(string(R.string.layout_book_now))
            app.waitFor("£25.49").click("Continue")
            app.waitFor("Add extras")
            // The extras' checkboxes: Uber ride, fast track (its variant "Adult"), lounge.
            compose.onAllNodes(isToggleable())[1].performClick()
            compose.onAllNodes(hasScrollToNodeAction()).onFirst().performScrollToNode(hasText("Continue"))
            app.settle().click("Continue")

            // The fast-track quote for the airport, repriced for two adults.
            assertEquals(R.id.configureFastTrackFragment, app.waitFor("£9.00").destination())
            app.click("+").waitFor("£18.00").click("Save")
            app.waitFor("Add to booking").click("Add to booking")
            app.waitFor("£43.98").click("Pay by card")
            app.waitFor("Your booking is confirmed.")

            val extra = BackendReplacement.store!!.bookings.single().products.single { it.product["key"] == "fast-track-security" }
            assertEquals(18.0, extra.price, 0.001)
            assertEquals(2.0, (extra.data as Map<*, *>)["adults"])
        }
    }

    @Test
    fun aVehicleIsLookedUpEditedAddedToTheAccountAndSelected() {
        driver(card = true)
        openSpace101().use { app ->
            app.waitFor("£6.99").click("AB12CDE").click(app.activity.getString(R.string.all_ButtonAnotherVehicle))
            assertEquals(R.id.addNewVehicleFragment, app.destination())
            compose.onNode(hasSetTextAction()).performTextReplacement("XY68ZZT")
            compose.waitForIdle()
            app.settle().click(app.activity.getString(R.string.add_new_vehicle_find_vehicle_button_text))
            // The backend's vehicle register describes it.
            assertTrue(app.waitFor("LEAF").texts().toString(), app.texts().containsAll(listOf("NISSAN", "WHITE")))
            // Edited before it is saved: the colour.
            app.click("Details incorrect?  Edit here")
            compose.onNode(hasSetTextAction() and hasText("WHITE")).performTextReplacement("BLUE")
            compose.waitForIdle()
            app.settle().click(app.activity.getString(R.string.edit_details_dialog_apply_button)).waitFor("BLUE")
            app.click(app.activity.getString(R.string.add_new_vehicle_confirm)).waitFor("Got it").click("Got it")

            val added = BackendReplacement.store!!.users.single().vehicles.single { it.vrn == "XY68ZZT" }
            assertEquals("LEAF", added.data?.get("model"))
            assertEquals(R.id.selectParkingFragment, app.waitFor("XY68ZZT").destination())
        }
    }
}
