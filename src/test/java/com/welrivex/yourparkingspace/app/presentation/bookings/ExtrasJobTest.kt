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
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.performTextReplacement
import androidx.test.ext.junit.runners.AndroidJUnit4
import backend.BackendReplacement
import backend.Obj
import backend.PurchasedProduct
import backend.iso
import backend.obj
import backend.objs
import com.welrivex.yourparkingspace.Driver
import com.welrivex.yourparkingspace.R
import com.welrivex.yourparkingspace.RunningBackend
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith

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
        val booking = Driver.book(5004, 104, startHours = 48, endHours = 60)
        val fastTrack = BackendReplacement.store!!.seed.objs("products").first { it["id"] == "prod-fast-track" }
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
        Driver.logIn()

        Driver.open().use { app ->
            app.click("VIEW MORE")
            Driver.scrollTo(compose, app, "Manage extras")
            // The section's title says "Manage extras" too; the row under it opens the screen.
            compose.onNode(hasText("Manage extras") and hasClickAction()).performSemanticsAction(SemanticsActions.OnClick)
            // The screen gets the purchased extras after its first composition: the rule's clock recomposes it.
            app.settle()
            compose.waitForIdle()
            Driver.tap(compose, app.layout(), "EDIT")
            compose.onNode(hasSetTextAction() and hasText("First name")).performTextReplacement("Anna")
            Driver.tap(compose, app.settle(), "Update booking")

            assertEquals("Anna", (bought.data as Obj).obj("lead_passenger")!!["first_name"])
        }
    }

    @Test
    fun addExtrasOffersTheSpacesExtrasAndConfiguresARideFromTheSpace() {
        Driver.book(5004, 104, startHours = 48, endHours = 60)
        Driver.logIn()

        Driver.open().use { app ->
            app.click("VIEW MORE")
            Driver.scrollTo(compose, app, "Add extras")
            Driver.tap(compose, app, "Add extras").layout()
            assertTrue(app.texts().containsAll(listOf("Ride", "+ £9.00", "+ £35.00")))

            // Added to a booking, only the ride comes with a configuration: its pick-up is the space.
            // (Its drop-off is searched with Google Places, which can't be reached here.)
            compose.onAllNodes(isToggleable())[0].performClick()
            compose.onAllNodes(hasScrollToNodeAction()).onFirst().performScrollToNode(hasText("Continue"))
            Driver.tap(compose, Driver.tap(compose, app.settle(), "Continue"), "Confirm").layout()
            assertEquals(R.id.configureUberRideFragment, app.destination())
            assertTrue(app.texts().containsAll(listOf("Airport meet and greet, Terminal 5", "07700900123")))
        }
    }
}
