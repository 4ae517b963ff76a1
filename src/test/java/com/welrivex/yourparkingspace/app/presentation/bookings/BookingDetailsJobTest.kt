/*
 * Opens a booking's details from its card and checks what they show and what each action starts.
 * Each test books a space, logs the driver in, opens the app and taps VIEW MORE. Actions below the
 * fold are scrolled into view through the compose rule, and the intents they start are read from
 * the application shadow, oldest first. The review test also reads toasts and the backend's stored
 * reviews, and the help test grants the call permission before the app opens.
 */
package com.welrivex.yourparkingspace.app.presentation.bookings

import android.Manifest
import android.content.Intent
import android.provider.CalendarContract
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasAnyChild
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextReplacement
import androidx.test.ext.junit.runners.AndroidJUnit4
import backend.BackendReplacement
import com.welrivex.yourparkingspace.Driver
import com.welrivex.yourparkingspace.R
import com.welrivex.yourparkingspace.RunningBackend
import com.welrivex.yourparkingspace.StartedApp
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/**
 * A booking's details, opened from its card in the Bookings tab.
 */
@RunWith(AndroidJUnit4::class)
class BookingDetailsJobTest {
    /**
     * The empty compose rule attaches to whatever Compose content the started app shows, so the
     * helpers can find, scroll and tap its nodes.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    @get:Rule
    val backend = RunningBackend(onboarded = true)

    @Test
    fun detailsShowTheSpaceTimesAndVehicleAndFetchTheReceipt() {
        // The booking starts in 24 hours and ends in 26: an upcoming booking two hours long.
        Driver.book(5002, 102, startHours = 24, endHours = 26)
        Driver.logIn()

        Driver.open().use { app ->
            app.click("VIEW MORE")
            val texts = app.texts()
            // "2 hours" is the 26 − 24 hour length of the booking.
            assertTrue(texts.containsAll(listOf("Driveway off Caledonian Road", "Start", "End", "2 hours")))
            Driver.scrollTo(compose, app, "AB12CDE")
            // scrollTo returns the app, so the click chains onto it.
            Driver.scrollTo(compose, app, "View receipt").click("View receipt")

            // Each nextStartedActivity call takes the oldest unread intent off the queue.
            val opened = shadowOf(StartedApp.app).nextStartedActivity
            assertEquals(listOf(Intent.ACTION_VIEW, "application/pdf"), listOf(opened.action, opened.type))
            // The receipt is shared through the app's file provider, and the read grant lets the
            // viewing app open it.
            assertEquals("com.welrivex.yourparkingspace.fileprovider", opened.data!!.authority)
            assertTrue(opened.flags and Intent.FLAG_GRANT_READ_URI_PERMISSION != 0)
            // The URI's last path segment names the file under the files directory, so the saved
            // receipt is read back from disk.
            val pdf = File(StartedApp.app.filesDir, opened.data!!.lastPathSegment!!).readBytes()
            // A PDF file starts with these four bytes.
            assertEquals("%PDF", String(pdf, 0, 4))
        }
    }

    @Test
    fun directionsCalendarAndBookAgainStartTheirIntentsAndSelectParking() {
        val booking = Driver.book(5002, 103, startHours = 24, endHours = 26)
        Driver.logIn()

        Driver.open().use { app ->
            app.click("VIEW MORE")
            Driver.scrollTo(compose, app, "Get directions").click("Get directions")
            val directions = shadowOf(StartedApp.app).nextStartedActivity
            // The geo URI carries space 103's coordinates as its query.
            assertEquals(listOf(Intent.ACTION_VIEW, "geo:0,0?q=51.5203,-0.1053"), listOf(directions.action, directions.dataString))

            Driver.scrollTo(compose, app, "Add to calendar").click("Add to calendar")
            val event = shadowOf(StartedApp.app).nextStartedActivity
            assertEquals(
                listOf(Intent.ACTION_INSERT, "Parking at Car park by Farringdon station (booking 5002)", "3 Cowcross Yard, London, EC1M 6BP"),
                listOf(event.action, event.getStringExtra(CalendarContract.Events.TITLE), event.getStringExtra(CalendarContract.Events.EVENT_LOCATION)),
            )
            // A missing extra reads as 0; both sides are divided by 1000 so that they are compared
            // to the second.
            val times = listOf(CalendarContract.EXTRA_EVENT_BEGIN_TIME, CalendarContract.EXTRA_EVENT_END_TIME).map { event.getLongExtra(it, 0) / 1000 }
            assertEquals(listOf(booking.start / 1000, booking.end!! / 1000), times)

            // Space 103 belongs to site 5103: booking it again goes through parking selection.
            Driver.scrollTo(compose, app, "Book this space again").click("Book this space again")
            // Booking again navigates to parking selection instead of straight to payment.
            assertEquals(R.id.selectParkingFragment, app.destination())
        }
    }

    @Test
    fun aReviewIsRefusedWithoutARatingOrWithAShortCommentAndSavedOtherwise() {
        // The booking ended 46 hours ago, so it is past and can be reviewed.
        val booking = Driver.book(5003, 103, startHours = -48, endHours = -46)
        Driver.logIn()

        Driver.open().use { app ->
            app.click("VIEW MORE")
            Driver.scrollTo(compose, app, "Leave a review").click("Leave a review")
            // Submitting with no star chosen is refused with a toast, and nothing is stored.
            Driver.tap(compose, app, "Submit review")
            assertEquals("Please choose a rating.", ShadowToast.getTextOfLatestToast())
            assertFalse(booking.hasReview)

            // The review sheet is the scrollable node that has the prompt text as a child.
            val sheet = hasScrollAction() and hasAnyChild(hasText("Tell us about your stay"))
            // The stars are the clickable nodes in the sheet that are neither the comment field
            // nor the submit button.
            val stars = hasClickAction() and hasAnyAncestor(sheet) and !hasSetTextAction() and !hasText("Submit review")
            // Index 2 is the third star, which gives a rating of 3.
            compose.onAllNodes(stars)[2].performClick()
            // A comment, when given, has at least 15 characters.
            compose.onNode(hasSetTextAction()).performTextReplacement("Dark")
            // settle lets the text change reach the screen before the tap. "Dark" has 4
            // characters, under the 15 needed, so the comment is refused.
            Driver.tap(compose, app.settle(), "Submit review")
            assertEquals("Please add a comment.", ShadowToast.getTextOfLatestToast())
            assertFalse(booking.hasReview)

            // "Dark but easy to find" has 21 characters, so it passes.
            compose.onNode(hasSetTextAction()).performTextReplacement("Dark but easy to find")
            Driver.tap(compose, app.settle(), "Submit review")
            assertEquals("Thank you for your review.", ShadowToast.getTextOfLatestToast())
            assertTrue(booking.hasReview)
            // Reviews are keyed by space id, and last() takes the newest one for space 103.
            val review = BackendReplacement.store!!.reviews[103L]!!.last()
            assertEquals(listOf(3, "Dark but easy to find"), listOf(review["rating"], review["comment"]))
        }
    }

    @Test
    fun theHelpOptionsCallTheSpaceOwnerAndOpenCustomerService() {
        Driver.book(5002, 102, startHours = 24, endHours = 26)
        Driver.logIn()
        // ACTION_CALL needs CALL_PHONE, so the permission is granted before the app opens.
        shadowOf(StartedApp.app).grantPermissions(Manifest.permission.CALL_PHONE)

        Driver.open().use { app ->
            app.click("VIEW MORE")
            // Get assistance opens a sheet holding the call and customer-service buttons.
            Driver.scrollTo(compose, app, "Get assistance").click("Get assistance").press(R.id.callSpaceOwnerButton)
            val call = shadowOf(StartedApp.app).nextStartedActivity
            // The number is space 102's owner's number.
            assertEquals(listOf(Intent.ACTION_CALL, "tel:07700900102"), listOf(call.action, call.dataString))

            // The sheet is opened again for the second option.
            app.click("Get assistance").press(R.id.customerServiceButton)
            val link = shadowOf(StartedApp.app).nextStartedActivity
            assertEquals(listOf(Intent.ACTION_VIEW, "https://www.support-site.example/contact-us"), listOf(link.action, link.dataString))
        }
    }
}
