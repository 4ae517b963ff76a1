package com.welrivex.yourparkingspace.app.presentation.common.checkout

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.hasAnySibling
import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.performTextReplacement
import androidx.lifecycle.ViewModelProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import backend.BackendReplacement
import backend.Card
import backend.Vehicle
import com.google.android.gms.maps.model.LatLng
import com.google.android.libraries.places.api.model.Place
import com.welrivex.yourparkingspace.Driver
import com.welrivex.yourparkingspace.RunningBackend
import com.welrivex.yourparkingspace.ShadowPlaces
import com.welrivex.yourparkingspace.StartedApp
import com.welrivex.yourparkingspace.app.R
import com.welrivex.yourparkingspace.app.data.models.MarkerType
import com.welrivex.yourparkingspace.app.presentation.common.checkout.confirm.ConfirmAndPayViewModel
import com.welrivex.yourparkingspace.string
import java.util.Locale
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

/**
 * Checkout from the search results (a /search link, then the space's sheet or an MPP location),
 * against the backend replacement: the quote and promo codes, paying with a saved card (PayPal, which
 * can't start here, books nothing), adding a card,
 * configured fast-track, lounge and Uber ride extras, a vehicle looked up and added, and an MPP session
 * started and extended.
 */
@RunWith(AndroidJUnit4::class)
class CheckoutJobsTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    @get:Rule
    val backend = RunningBackend(onboarded = true)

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
    private fun StartedApp.until(what: String, done: () -> Boolean) = Driver.until(compose, this, what, done)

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

            // FIVEOFF is added, but needs a price of at least 10.00: the screen says why it is not applied.
            app.click("Add").enterCode("FIVEOFF").waitFor("The code FIVEOFF needs a price of at least 10.00.")
        }
    }

    /** Ann, with her saved card, at Confirm and pay for space 101: its quote continued, the extras skipped. */
    private fun confirmAndPay101(): StartedApp {
        driver(card = true)
        val app = openSpace101()
        app.waitFor("£6.99").click("Continue")
        app.waitFor("Skip").click("Skip")
        return app.waitFor("Pay by card")
    }

    @Test
    fun aSavedCardBooksTheSpaceAndTheConfirmationShowsIt() {
        confirmAndPay101().use { app ->
            app.click("Pay by card")
            app.settle()

            val booking = BackendReplacement.store!!.bookings.single()
            assertEquals(101L, booking.spaceId)
            assertEquals("AB12CDE", booking.vrn)
            assertEquals(R.id.bookingConfirmation, app.destination())
            assertTrue(app.texts().toString(), app.texts().any { booking.id.toString() in it })
            // The quote call that select parking cancels itself is no lost connection.
            assertTrue(app.texts().toString(), string(R.string.connection_lost_message) !in app.texts())
        }
    }

    @Test
    fun payPalThatCannotStartLeavesConfirmAndPayReadyAndBooksNothing() {
        confirmAndPay101().use { app ->
            app.click(app.texts().first { "Card ending" in it })
            assertTrue(app.texts().toString(), "Card ending 4242, expires 12/30" in app.texts())
            app.click("PayPal")
            val screen = app.host.childFragmentManager.primaryNavigationFragment!!
            // Braintree's SDK can't start here: its error ends the payment, as the app handles it.
            app.settle().waitFor("Pay with").click("Pay with")

            assertEquals(false, runBlocking { ViewModelProvider(screen)[ConfirmAndPayViewModel::class.java].loading.first() })
            assertTrue(BackendReplacement.store!!.bookings.isEmpty())
            assertEquals(R.id.confirmAndPayFragment, app.destination())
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
            // Logged in: no login offer (the express options are for a logged-out session).
            assertTrue(app.texts().toString(), string(R.string.login_create_account_text) !in app.texts())

            app.click("Pay by card").waitFor("Your parking session has started.")
            val session = BackendReplacement.store!!.mppSessions.single()
            assertEquals("loc-1002", session["location_id"])
            assertEquals("AB12CDE", session["vrm"])
            assertEquals(30 * 60_000L, session["end"] as Long - session["start"] as Long)

            // "View booking" leaves the finished checkout for Park, and the Bookings tab opens the session it hands on.
            app.click("View booking")
            assertEquals(R.id.homeFragment, app.destination())
            app.tab(R.id.bookings)
            assertEquals(R.id.bookingDetailsFragment, app.destination())

            // Extend: a longer duration, paid with the card.
            app.until("the session's details") { app.texts().any { "xtend" in it } }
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
    fun anMppSessionIsPaidByCardWhileTheConfigServiceHasNoTrayOrderForIt() {
        driver(card = true)
        // The value an unset key reads as, as before a fetch is activated.
        StartedApp.remoteConfig("payment_tray_order_mpp" to "")
        search().use { app ->
            app.tapPin("1002", MarkerType.MPP_ZONE_ID_SPACE)
            app.waitFor("Pay by card").click("Pay by card").waitFor("Your parking session has started.")
            assertEquals("loc-1002", BackendReplacement.store!!.mppSessions.single()["location_id"])
        }
    }

    /**
     * Ann's booking of the Heathrow space 104 (1 January 2030, 10:00 to 14:00), at its extras with the
     * [index]th ticked (their checkboxes: Uber ride, fast track, lounge) and their Continue pressed.
     */
    private fun extraOf104(index: Int): StartedApp {
        driver(card = true)
        val app = StartedApp(StartedApp.linkIntent("https://www.app-host.example/search?rental=short&lat=51.4723" +
            "&lng=-0.4887&address=Heathrow&start=2030-01-01T10:00:00&end=2030-01-01T14:00:00")).settle()
        app.tapPin("104", MarkerType.PARKING_SPACE).click(string(R.string.layout_book_now))
        app.waitFor("£25.49").click("Continue")
        app.waitFor("Add extras")
        compose.onAllNodes(isToggleable())[index].performSemanticsAction(SemanticsActions.OnClick)
        compose.onAllNodes(hasScrollToNodeAction()).onFirst().performScrollToNode(hasText("Continue"))
        return app.settle().click("Continue")
    }

    @Test
    fun aFastTrackExtraIsConfiguredAndBookedWithTheSpace() {
        extraOf104(1).use { app ->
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

    /** Clicks [text] and lets Compose take in what the click changed. */
    private fun StartedApp.tap(text: String) = Driver.tap(compose, this, text)

    /** Clicks the [index]th "Edit" of the Uber ride's form (pick-up, drop-off, phone number). */
    private fun StartedApp.edit(index: Int): StartedApp {
        compose.onAllNodes(hasText("Edit"))[index].performSemanticsAction(SemanticsActions.OnClick)
        compose.waitForIdle()
        return settle()
    }

    @Test
    fun anAirportLoungeIsConfiguredAndBookedWithTheSpace() {
        extraOf104(2).use { app ->
            // The airport's lounge quotes for the arrival an hour after the parking starts, one chosen.
            assertEquals(R.id.configureAirportLoungeFragment, app.waitFor("Skyline Lounge").destination())
            app.tap("Skyline Lounge").tap(string(R.string.save))
            app.waitFor("Add to booking").click("Add to booking")
            app.waitFor("£60.98").click("Pay by card")
            app.waitFor("Your booking is confirmed.")

            val extra = BackendReplacement.store!!.bookings.single().products.single { it.product["key"] == "airport-lounge" }
            assertEquals(35.0, extra.price, 0.001)
            assertEquals("LG-LHR-T5", (extra.data as Map<*, *>)["product_code"])
        }
    }

    @Test
    @Config(shadows = [ShadowPlaces::class], instrumentedPackages = ["com.google.android.libraries.places"])
    fun anUberRideIsQuotedChosenAndBookedWithTheSpace() {
        ShadowPlaces.places.clear()
        ShadowPlaces.places += Place.builder().setId("kings-cross").setDisplayName("King's Cross station")
            .setFormattedAddress("London").setLocation(LatLng(51.5308, -0.1238)).build()
        extraOf104(0).use { app ->
            // The pick-up is the space, confirmed on the map; the drop-off is found by name.
            assertEquals(R.id.confirmLocationMapFragment, app.destination())
            app.waitFor("Airport meet and greet, Terminal 5").tap(string(R.string.configure_uber_selector_confirm_button_text))
            assertEquals(R.id.configureUberRideFragment, app.waitFor("07700900123").destination())
            app.edit(1).fill("King").waitFor("King's Cross station").tap("King's Cross station")

            // Another phone number for the driver, then a ride from the quotes.
            app.edit(2).fill("07700900456").tap(string(R.string.configure_uber_selector_confirm_button_text))
            app.waitFor("UberX").tap("UberX").tap("Add to booking")
            app.until("extras") { app.destination() == R.id.addExtrasFragment }.tap("Add to booking")
            val totals = app.waitFor("Pay by card").texts()
            app.click("Pay by card").waitFor("Your booking is confirmed.")

            val ride = BackendReplacement.store!!.bookings.single().products.single { it.product["key"] == "park-and-go-uber" }
            assertTrue(totals.toString(), String.format(Locale.UK, "£%.2f", ride.price) in totals)
            val data = ride.data as Map<*, *>
            val fare = BackendReplacement.store!!.uberQuotes.getValue(data["fare_id"] as String)
            assertEquals("uber-x", (fare["ride"] as Map<*, *>)["id"])
            assertEquals((fare["value"] as Number).toDouble() / 100, ride.price, 0.001)
            assertEquals("07700900456", data["phone_number"])
            assertEquals(51.5308, (data["drop_off"] as Map<*, *>)["latitude"])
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
            assertEquals("BLUE", added.data?.get("colour"))
            assertEquals(R.id.selectParkingFragment, app.waitFor("XY68ZZT").destination())
        }
    }
}

