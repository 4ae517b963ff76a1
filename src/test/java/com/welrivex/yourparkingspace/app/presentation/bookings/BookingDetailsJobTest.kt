package com.welrivex.yourparkingspace.app.presentation.bookings

import android.content.Intent
import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performScrollToNode
import androidx.test.ext.junit.runners.AndroidJUnit4
import backend.BackendReplacement
import com.welrivex.yourparkingspace.Driver
import com.welrivex.yourparkingspace.StartedApp
import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf

/**
 * A booking's details, opened from its card in the Bookings tab.
 */
@RunWith(AndroidJUnit4::class)
class BookingDetailsJobTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    @Before
    fun start() {
        BackendReplacement.start(0)
        StartedApp.onboarded()
    }

    @After
    fun stop() = BackendReplacement.stop()

    private fun StartedApp.scrollTo(text: String): StartedApp {
        compose.onAllNodes(hasScrollToNodeAction()).onFirst().performScrollToNode(hasText(text))
        return settle()
    }

    @Test
    fun detailsShowTheSpaceTimesAndVehicleAndFetchTheReceipt() {
        Driver.book(5002, 102, startHours = 24, endHours = 26)
        Driver.logIn()

        Driver.open().use { app ->
            app.click("VIEW MORE")
            val texts = app.texts()
            assertTrue(texts.containsAll(listOf("Driveway off Caledonian Road", "Start", "End", "2 hours")))
            app.scrollTo("AB12CDE")
            app.scrollTo("View receipt").click("View receipt")

            val opened = shadowOf(StartedApp.app).nextStartedActivity
            assertEquals(Intent.ACTION_VIEW, opened.action)
            assertEquals("application/pdf", opened.type)
            val pdf = File(StartedApp.app.filesDir, opened.data!!.lastPathSegment!!).readBytes()
            assertEquals("%PDF", String(pdf, 0, 4))
        }
    }
}
