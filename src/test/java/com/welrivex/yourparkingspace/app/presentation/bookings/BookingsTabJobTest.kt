/*
 * Checks the Bookings tab: which bookings each of its three lists holds, and what a refresh, being
 * logged out, the empty-list help and a cancellation do to them. The lists are found as child
 * fragments of the Bookings fragment under the nav host. tabs() reads each list's status argument
 * and its view model's screen state, so assertions look at loaded data rather than drawn rows.
 * Tests seed bookings with hours relative to now, log in where needed and then open the app.
 */
package com.welrivex.yourparkingspace.app.presentation.bookings

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import backend.BackendReplacement
import com.welrivex.yourparkingspace.Driver
import com.welrivex.yourparkingspace.R
import com.welrivex.yourparkingspace.RunningBackend
import com.welrivex.yourparkingspace.StartedApp
import com.welrivex.yourparkingspace.string
import com.welrivex.yourparkingspace.app.presentation.bookings.list.BookingsListFragment
import com.welrivex.yourparkingspace.app.presentation.bookings.list.BookingsListViewModel
import com.welrivex.yourparkingspace.app.presentation.bookings.models.BookingFragmentState
import com.welrivex.yourparkingspace.domain.models.booking.UserBookingsRequestStatus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith

/**
 * The Bookings tab, reached from the bottom bar of the running app.
 */
@RunWith(AndroidJUnit4::class)
class BookingsTabJobTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    @get:Rule
    val backend = RunningBackend(onboarded = true)

    /** The Bookings tab's lists. */
    private fun StartedApp.lists(): List<BookingsListFragment> =
        (host.childFragmentManager.primaryNavigationFragment as BookingsFragment).childFragmentManager.fragments.filterIsInstance<BookingsListFragment>()

    /** The booking ids that each tab's list shows. */
    private fun StartedApp.tabs(): Map<UserBookingsRequestStatus, List<Long>> {
        // associate keys by status, so two lists with the same status would leave only the last
        // one.
        return lists().associate { list ->
            @Suppress("DEPRECATION")
            val status = list.requireArguments().getParcelable<UserBookingsRequestStatus>("booking_status")!!
            // With the list as owner, ViewModelProvider returns the list's existing view model
            // rather than a new one.
            val state = ViewModelProvider(list)[BookingsListViewModel::class.java].screenState.value
            // Any state other than Content, such as loading, counts as no bookings.
            status to ((state as? BookingFragmentState.Content)?.bookings?.map { it.booking.id } ?: emptyList())
        }
    }

    @Test
    fun theTabListsTheDriversActiveUpcomingAndPastBookings() {
        // There is one booking per list: live now (−1 to 2 hours), tomorrow (24 to 26) and two
        // days ago (−48 to −46).
        Driver.book(5001, 101, startHours = -1, endHours = 2)
        Driver.book(5002, 102, startHours = 24, endHours = 26)
        Driver.book(5003, 103, startHours = -48, endHours = -46)
        Driver.logIn()

        Driver.open().use { app ->
            assertEquals(
                mapOf(
                    UserBookingsRequestStatus.ACTIVE_STARTED to listOf(5001L),
                    UserBookingsRequestStatus.UPCOMING to listOf(5002L),
                    UserBookingsRequestStatus.PAST to listOf(5003L),
                ),
                app.tabs(),
            )
            // Each card's title names its booking id.
            assertTrue(app.texts().containsAll(listOf("Booking 5001", "Booking 5002", "Booking 5003")))
        }
    }

    @Test
    fun aRefreshWhileTheServerIsGoneEndsAndKeepsTheListedBookings() {
        Driver.book(5001, 101, startHours = -1, endHours = 2)
        Driver.logIn()

        Driver.open().use { app ->
            val list = app.lists().first()
            // Every request now fails; a list's refresh (as a swipe starts it) fetches all three lists.
            BackendReplacement.stop()
            // refreshBookings returns a job, which is polled below for completion.
            val refresh = ViewModelProvider(list)[BookingsListViewModel::class.java].refreshBookings()

            // Driver.until settles the app until the job is done.
            Driver.until(compose, app, "end of the refresh") { refresh.isCompleted }
            // The failed refresh keeps the active list's booking.
            assertEquals(listOf(5001L), app.tabs()[UserBookingsRequestStatus.ACTIVE_STARTED])
        }
    }

    @Test
    fun loggedOutTheTabsShowNoBookingsAndNoEmail() {
        // The booking exists, but the driver never logs in.
        Driver.book(5001, 101, startHours = -1, endHours = 2)

        Driver.open().use { app ->
            val texts = app.texts()
            assertTrue(texts.containsAll(listOf("No active bookings", "No upcoming bookings", "No past bookings")))
            // Neither the booking nor the driver's email may appear anywhere.
            assertTrue(texts.none { "Booking 5001" in it || Driver.EMAIL in it })
        }
    }

    @Test
    fun anEmptyListsHelpNamesTheAccountThatTheBookingsAreListedFor() {
        Driver.book(5002, 102, startHours = 24, endHours = 26)
        Driver.logIn()

        Driver.open().use { app ->
            // No active booking: its list offers the "not showing" help, a sheet naming the driver's email.
            // (The empty list is drawn with the user that has loaded by then; coming back to the app draws it again.)
            app.moveTo(Lifecycle.State.CREATED).moveTo(Lifecycle.State.RESUMED)
            // The help title is the link that the empty active list shows.
            app.click(app.activity.getString(R.string.booking_missing_title))
            // waitForIdle lets the sheet compose before its text is read.
            compose.waitForIdle()
            // The expected message is the string resource formatted with the driver's email.
            val message = app.activity.getString(R.string.booking_made_but_not_displayed_message, Driver.EMAIL)
            // If the assertion fails, its message lists the texts shown at the time.
            assertTrue(app.settle().texts().toString(), message in app.texts())
        }
    }

    @Test
    fun cancellingWithAReasonCancelsTheBookingAndMovesItToPast() {
        val booking = Driver.book(5002, 102, startHours = 24, endHours = 26)
        Driver.logIn()

        Driver.open().use { app ->
            app.click("VIEW MORE")
            Driver.scrollTo(compose, app, "Cancel booking").click("Cancel booking")
            // The cancel screen states the refund before a reason is chosen.
            assertTrue(app.texts().contains("Your refund of £9.50 will be paid back within 5 working days."))
            // The taps run in order: open the reason picker, choose a reason, confirm, then leave
            // the confirmation.
            listOf("Please select", "My plans changed", "Confirm cancellation", "Back to bookings").forEach { Driver.tap(compose, app, it) }

            // The chosen reason is stored on the backend's booking.
            assertEquals("My plans changed", booking.cancellationReason)
            val tabs = app.tabs()
            // Once cancelled, the booking moves from upcoming to past.
            assertEquals(emptyList<Long>(), tabs[UserBookingsRequestStatus.UPCOMING])
            assertEquals(listOf(5002L), tabs[UserBookingsRequestStatus.PAST])
        }
    }

    @Test
    fun aCancellationThatFailsEndsLoadingAndSaysSo() {
        val booking = Driver.book(5002, 102, startHours = 24, endHours = 26)
        Driver.logIn()

        Driver.open().use { app ->
            app.click("VIEW MORE")
            Driver.scrollTo(compose, app, "Cancel booking").click("Cancel booking")
            listOf("Please select", "My plans changed").forEach { Driver.tap(compose, app, it) }
            // The booking is gone from the server, which answers the cancellation with not found.
            BackendReplacement.store!!.bookings.remove(booking)
            // The booking is removed before confirming, so the cancellation request fails.
            Driver.tap(compose, app, "Confirm cancellation")

            // The generic error message must be on screen; if it is not, the texts shown are
            // printed.
            assertTrue(app.texts().toString(), string(R.string.error_message) in app.texts())
        }
    }
}
