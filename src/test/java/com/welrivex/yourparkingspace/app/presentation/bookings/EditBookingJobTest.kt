/*
 * Edits an upcoming booking's end time from its details and checks the repricing and the card
 * payment against the backend's stored booking. pick finds the date-and-time picker dialog on the
 * current screen, sets its wheels and returns the time the picker then holds. moveTheEndAndPay
 * passes that time back so the tests can compare it with the stored end. Cards are added to the
 * stored user before login, so the payment step has one to charge.
 */
package com.welrivex.yourparkingspace.app.presentation.bookings

import androidx.appcompat.app.AppCompatActivity
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.navigation.fragment.NavHostFragment
import androidx.test.ext.junit.runners.AndroidJUnit4
import backend.BackendReplacement
import backend.Booking
import backend.Card
import com.github.florent37.singledateandtimepicker.SingleDateAndTimePicker
import com.welrivex.yourparkingspace.Driver
import com.welrivex.yourparkingspace.RunningBackend
import com.welrivex.yourparkingspace.R
import com.welrivex.yourparkingspace.StartedApp
import com.welrivex.yourparkingspace.app.presentation.common.pickers.DateTimePicker
import java.util.Date
import kotlin.math.abs
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith

/**
 * Editing a booking from its details: new times, priced again, the difference paid.
 */
@RunWith(AndroidJUnit4::class)
class EditBookingJobTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    @get:Rule
    val backend = RunningBackend(onboarded = true)

    /** Turns the open date-and-time picker to [time], as the user scrolls its wheels, and taps done. */
    private fun StartedApp.pick(time: Long): Long {
        // The nav host is the activity's first NavHostFragment, and its primary fragment is the
        // current screen, which holds the picker dialog under its tag.
        val host = (activity as AppCompatActivity).supportFragmentManager.fragments.filterIsInstance<NavHostFragment>().first()
        val screen = host.childFragmentManager.primaryNavigationFragment!!
        val picker = (screen.childFragmentManager.findFragmentByTag(DateTimePicker.TAG) as DateTimePicker)
            .requireView().findViewById<SingleDateAndTimePicker>(R.id.picker)
        picker.setDefaultDate(Date(time))
        // The time is read back from the picker after setting, since it is what the wheels hold,
        // and that is returned rather than the requested time.
        val picked = picker.date.time
        // Done closes the picker and hands the time to the edit screen.
        press(R.id.doneButton)
        return picked
    }

    /** Opens the booking's edit screen from its details, moves its end two hours later and pays by card. */
    private fun StartedApp.moveTheEndAndPay(booking: Booking): Long {
        click("VIEW MORE")
        Driver.scrollTo(compose, this, "Edit booking").click("Edit booking")
        press(R.id.endView)
        // Two hours after the current end, in milliseconds: an end 26 hours away becomes 28.
        val newEnd = pick(booking.end!! + 2 * 3_600_000L)
        // This lets the edit screen recompose with the new price before the payment button is
        // tapped.
        compose.waitForIdle()
        Driver.tap(compose, settle(), "Pay by card")
        return newEnd
    }

    @Test
    fun editingTheEndPricesTheNewTimesAndPaysTheDifferenceByCard() {
        // Space 101 charges 3.00 an hour; the two hours were paid 9.00.
        val booking = Driver.book(5002, 101, startHours = 24, endHours = 26)
        // The card is saved on the stored user before login so the edit can be paid by card.
        BackendReplacement.store!!.findUser(Driver.EMAIL)!!.cards += Card(7, "Visa", "4242", 12, 2030, "4242424242424242")
        Driver.logIn()

        Driver.open().use { app ->
            val newEnd = app.moveTheEndAndPay(booking)

            // Under a minute of difference between the picked end and the stored end is allowed.
            assertTrue(abs(booking.end!! - newEnd) < 60_000)
            // Four hours at 3.00: the 3.00 more than the 9.00 paid is taken from the card.
            assertEquals(12.0, booking.price, 0.001)
            // The confirmation message is shown on success.
            assertTrue(app.texts().contains("Your booking has been updated."))
        }
    }

    @Test
    fun tappingRedeemCodeWhileEditingKeepsTheEditScreen() {
        Driver.book(5002, 101, startHours = 24, endHours = 26)
        Driver.logIn()

        Driver.open().use { app ->
            app.click("VIEW MORE")
            Driver.scrollTo(compose, app, "Edit booking").click("Edit booking")
            // The redeem link is matched by containment because its shown text holds more than
            // "Redeem code".
            app.click(app.texts().first { "Redeem code" in it })

            // Redeem code must leave the app on the edit screen.
            assertEquals(R.id.editBookingFragment, app.destination())
        }
    }

    @Test
    fun aRefusedCardLeavesTheBookingAsItWas() {
        val booking = Driver.book(5002, 101, startHours = 24, endHours = 26)
        // The original end is kept to compare with after the refused payment.
        val end = booking.end
        // This card's payment is refused, so the booking must stay as it was.
        BackendReplacement.store!!.findUser(Driver.EMAIL)!!.cards += Card(7, "Visa", "0002", 12, 2030, "4000000000000002")
        Driver.logIn()

        Driver.open().use { app ->
            app.moveTheEndAndPay(booking)

            // The end and price keep their first values: 9.00 for the two hours.
            assertEquals(listOf(end, 9.0), listOf(booking.end, booking.price))
            assertTrue(app.texts().contains("Your booking could not be updated. Please try again."))
        }
    }
}
