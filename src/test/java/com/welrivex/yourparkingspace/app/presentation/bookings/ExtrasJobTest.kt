/*
 * Manages a booking's extras from its details. The tests edit a bought fast-track's lead
 * passenger, call back and cancel a completed ride, and add a ride that is configured, quoted and
 * paid. Bought extras are put straight onto the backend's stored booking as purchased products
 * built from the seed catalogue, and the tests read those same objects back after the screens act.
 * openManageExtras logs in and opens the manage screen, until settles the app while waiting, and
 * the last test routes place search through a shadow holding one seeded place.
 */
package com.welrivex.yourparkingspace.app.presentation.bookings

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToIndex
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.performTextReplacement
import androidx.test.ext.junit.runners.AndroidJUnit4
import backend.BackendReplacement
import backend.Card
import backend.Obj
import backend.PurchasedProduct
import backend.iso
import backend.obj
import backend.objs
import com.google.android.gms.maps.model.LatLng
import com.google.android.libraries.places.api.model.Place
import com.welrivex.yourparkingspace.Driver
import com.welrivex.yourparkingspace.R
import com.welrivex.yourparkingspace.RunningBackend
import com.welrivex.yourparkingspace.ShadowPlaces
import com.welrivex.yourparkingspace.StartedApp
import com.welrivex.yourparkingspace.string
import java.util.Locale
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config

/**
 * A booking's extras, managed from its details (space 104 sells a ride to the terminal, fast-track security and a lounge).
 */
@RunWith(AndroidJUnit4::class)
class ExtrasJobTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    @get:Rule
    val backend = RunningBackend(onboarded = true)

    @Test
    fun aBoughtFastTrackGetsANewLeadPassenger() {
        // The booking starts in 48 hours and ends in 60, so its extras are still ahead.
        val booking = Driver.book(5004, 104, startHours = 48, endHours = 60)
        // The product comes from the backend's seed catalogue, so the purchase refers to the
        // object that the app is served.
        val fastTrack = BackendReplacement.store!!.seed.objs("products").first { it["id"] == "prod-fast-track" }
        // The purchase has id 77, the product and its first variant, a price of 9.0, and the order
        // data it was bought with.
        val bought = PurchasedProduct(
            77, fastTrack, fastTrack.objs("variants").first(), 9.0,
            mapOf(
                "product_code" to "FT-LHR-T5",
                "airport" to mapOf("code" to "LHR", "terminal" to "5", "name" to "London Heathrow"),
                "arrival" to iso(booking.start + 3_600_000L), "adults" to 1, "children" to 0,
                "lead_passenger" to mapOf("first_name" to "Ann", "last_name" to "Lee", "email_address" to Driver.EMAIL, "phone_number" to "07700900123"),
                "price_check" to 900, "product_details" to mapOf("name" to "Fast Track, Terminal 5"),
            ),
        )
        booking.products += bought // bought with the booking
        // openManageExtras logs in only now, after the purchase is in place.
        openManageExtras().use { app ->
            Driver.tap(compose, app.layout(), "EDIT")
            // The first-name field is found by the text it shows among the form's fields.
            compose.onNode(hasSetTextAction() and hasText("First name")).performTextReplacement("Anna")
            Driver.tap(compose, app.settle(), "Update booking")

            // The update is written into the stored purchase's data, which is read here as an Obj.
            assertEquals("Anna", (bought.data as Obj).obj("lead_passenger")!!["first_name"])
        }
    }

    @Test
    fun aCompletedRideOffersTheDriverCallBackAndIsCancelled() {
        val booking = Driver.book(5004, 104, startHours = 48, endHours = 60)
        // The ride product is found in the seed catalogue by its key.
        val uber = BackendReplacement.store!!.seed.objs("products").first { it["key"] == "park-and-go-uber" }
        // Builds a pick-up or drop-off point at the given latitude with a fixed longitude.
        val place = { lat: Double -> mapOf("latitude" to lat, "longitude" to -0.45) }
        // The ride has id 78, a price of 24.5 and a status of completed.
        val ride = PurchasedProduct(
            78, uber, uber.objs("variants").first(), 24.5,
            mapOf(
                "pick_up" to place(51.47), "drop_off" to place(51.48), "pick_up_time" to iso(booking.start),
                "fare_id" to "fare-1", "first_name" to "Ann", "last_name" to "Lee", "phone_number" to "07700900123",
                "product" to mapOf("id" to "uberx", "name" to "UberX", "capacity" to 4, "image_url" to ""),
                "fare_amount" to 24.5, "status" to "completed", "ride_id" to "ride-1",
            ),
        )
        booking.products += ride
        openManageExtras().use { app ->
            // A completed ride offers a call-back from its driver to the ride's phone number.
            Driver.tap(compose, Driver.scrollTo(compose, app.layout(), "Call driver"), "Call driver").click("Yes")
            // The test waits for the message naming the ride's phone number, then closes it.
            app.until("the call-back") { "Your driver will call you on 07700900123." in app.texts() }.click("OK")

            // Cancelling it, once confirmed, refunds it in the stored booking.
            Driver.tap(compose, Driver.scrollTo(compose, app, "CANCEL RIDE"), "CANCEL RIDE").click("Yes")
            app.until("the cancellation") { string(R.string.purchased_extra_cancel_success_message) in app.texts() }
            // Cancelling sets the stored purchase's refund time.
            assertTrue(ride.refundedAt != null)
        }
    }

    /** The driver logs in and opens Manage extras from the first booking's details. */
    private fun openManageExtras(): StartedApp {
        Driver.logIn()
        // The opened app is returned to the caller, which closes it through use.
        val app = Driver.open().click("VIEW MORE")
        // The section is scrolled into view before its row is looked up.
        Driver.scrollTo(compose, app, "Manage extras")
        // The section's title says "Manage extras" too; the row under it opens the screen.
        compose.onNode(hasText("Manage extras") and hasClickAction()).performSemanticsAction(SemanticsActions.OnClick)
        // The screen gets the purchased extras after its first composition: the rule's clock recomposes it.
        app.settle()
        // The purchased extras arrive after the screen's first composition, so the rule waits for
        // recomposition before returning.
        compose.waitForIdle()
        return app
    }

    /** Settles until [done] holds (the backend answers on other threads). */
    private fun StartedApp.until(what: String, done: () -> Boolean) = Driver.until(compose, this, what, done)

    @Test
    @Config(shadows = [ShadowPlaces::class], instrumentedPackages = ["com.google.android.libraries.places"])
    fun addExtrasOffersTheSpacesExtrasAndConfiguresARideFromTheSpace() {
        // The shadow's place list is shared, so it is cleared before the one place is added.
        ShadowPlaces.places.clear()
        // The search for "King" below must find this place.
        ShadowPlaces.places += Place.builder().setId("kings-cross").setDisplayName("King's Cross station")
            .setFormattedAddress("London").setLocation(LatLng(51.5308, -0.1238)).build()
        val booking = Driver.book(5004, 104, startHours = 48, endHours = 60)
        val store = BackendReplacement.store!!
        // The card is marked default and takes its id from the store's counter.
        store.findUser(Driver.EMAIL)!!.cards += Card(store.nextId().toInt(), "visa", "4242", 12, 2030, "4242424242424242").apply { default = true }
        Driver.logIn()

        Driver.open().use { app ->
            app.click("VIEW MORE")
            Driver.scrollTo(compose, app, "Add extras")
            Driver.tap(compose, app, "Add extras").layout()
            // The add-extras screen lists the ride and two priced extras.
            assertTrue(app.texts().containsAll(listOf("Ride", "+ £9.00", "+ £35.00")))

            // Added to a booking, only the ride comes with a configuration: its pick-up is the space, confirmed on the map.
            compose.onAllNodes(isToggleable())[0].performClick()
            // The first scrollable list is scrolled to the Continue button.
            compose.onAllNodes(hasScrollToNodeAction()).onFirst().performScrollToNode(hasText("Continue"))
            // The taps press Continue, then Confirm on the pick-up map; they chain because tap
            // returns the app.
            Driver.tap(compose, Driver.tap(compose, app.settle(), "Continue"), "Confirm").layout()
            // Confirming leads to the ride configuration screen.
            assertEquals(R.id.configureUberRideFragment, app.destination())
            assertTrue(app.texts().containsAll(listOf("Airport meet and greet, Terminal 5", "07700900123")))

            // The drop-off is found by name, a ride chosen, and the extras paid with the saved card.
            compose.onAllNodes(hasText("Edit"))[1].performSemanticsAction(SemanticsActions.OnClick)
            // After tapping the second Edit, the drop-off's, the search field is given time to
            // compose.
            compose.waitForIdle()
            // Typing "King" searches the shadow's places until the seeded one is listed.
            app.settle().fill("King").until("place") { "King's Cross station" in app.texts() }
            // Choosing the place fetches ride quotes.
            Driver.tap(compose, app, "King's Cross station").until("quotes") { "UberX" in app.texts() }
            Driver.tap(compose, Driver.tap(compose, app, "UberX"), "Add to booking")
            // Adding the ride returns to the extras screen.
            app.until("extras") { app.destination() == R.id.addBookingExtrasFragment }
            // The totals are read on the payment screen, before paying.
            val totals = Driver.tap(compose, app, "Add to booking").until("payment") { "Pay by card" in app.texts() }.texts()
            // The test waits until the stored booking holds a purchase with the ride product's
            // key.
            app.click("Pay by card").until("the ride in the booking") { booking.products.any { it.product["key"] == "park-and-go-uber" } }

            // single() also proves that only the ride was bought.
            val ride = booking.products.single()
            // The ride's price, formatted in the UK locale with two decimals, must appear in the
            // totals.
            assertTrue(totals.toString(), String.format(Locale.UK, "£%.2f", ride.price) in totals)
            // The drop-off latitude is the seeded place's.
            assertEquals(51.5308, ((ride.data as Map<*, *>)["drop_off"] as Map<*, *>)["latitude"])
            // Scrolls back to the top so the message and the banner are on screen.
            compose.onAllNodes(hasScrollToNodeAction()).onFirst().performScrollToIndex(0)
            // The details show the ride's banner under the message.
            val shown = listOf(R.string.update_booking_success_message, R.string.purchased_uber_ride_status_scheduled).map(::string)
            // Each expected text must be contained in some shown text.
            app.until("the message and ride") { shown.all { text -> app.texts().any { text in it } } }
            assertEquals(R.id.bookingDetailsFragment, app.destination())
        }
    }
}
