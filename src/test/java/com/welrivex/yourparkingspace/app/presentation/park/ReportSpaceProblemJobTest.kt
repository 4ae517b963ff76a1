/*
 * Drives the report-a-problem screen from start to finish. A seeded user logs in, the app opens
 * from a search link, and the pin's sheet leads to the report fragment, where two dropdown choices
 * are made. A submit without a description must leave the fragment in place and the ticket store
 * empty. A PNG written to app storage is then returned as the picker's result through the app's
 * FileProvider, and a second submit must create exactly one ticket. That ticket's comment must
 * carry the description, the chosen reason, the consent line and one upload.
 * BackendReplacement.store is read with !!, so a null store fails the test at once.
 */
package com.welrivex.yourparkingspace.app.presentation.park

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.webkit.MimeTypeMap
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.core.content.FileProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import backend.BackendReplacement
import com.welrivex.yourparkingspace.Driver
import com.welrivex.yourparkingspace.RunningBackend
import com.welrivex.yourparkingspace.StartedApp
import com.welrivex.yourparkingspace.app.R
import com.welrivex.yourparkingspace.app.data.models.MarkerType
import com.welrivex.yourparkingspace.string
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf

/**
 * Report a problem with a space, from its space sheet, against the backend replacement's ticket
 * desk. The Compose test rule drives Compose's frames, so the consent menu's popup (which watches
 * its place on every frame) lets the main looper rest.
 */
@RunWith(AndroidJUnit4::class)
class ReportSpaceProblemJobTest {

    /**
     * An empty Compose rule launches no activity of its own; StartedApp launches it, and the rule
     * only drives Compose frames and idling.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    @get:Rule
    val backend = RunningBackend(onboarded = true)

    /**
     * Routes every tap through Driver together with this test's Compose rule, so each tap and the
     * frames after it are driven by that rule.
     */
    private fun StartedApp.tap(text: String) = Driver.tap(compose, this, text)

    @Test
    fun aReportSendsATicketWithItsTextAndPhotoAndNeedsADescription() {
        BackendReplacement.store!!.addUser(Driver.EMAIL, "parking123", "Ann", "Lee", "07700900123", false)
        Driver.logIn()
        // A photo in the gallery, as the picker hands it back.
        shadowOf(MimeTypeMap.getSingleton()).addExtensionMimeTypeMapping("png", "image/png")
        // The file goes under filesDir and is turned into a content URI under the app's
        // FileProvider authority; the png mapping registered just above lets that URI report
        // image/png under Robolectric.
        val file = File(StartedApp.app.filesDir, "blocked-bay.png")
        // A 4x4 ARGB bitmap at quality 100 gives a real, decodable PNG, and use closes the stream
        // before the URI is built.
        file.outputStream().use { Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        val photo = FileProvider.getUriForFile(StartedApp.app, "com.welrivex.yourparkingspace.fileprovider", file)

        // use closes the started app at the end, even when an assertion inside fails.
        StartedApp(StartedApp.linkIntent(searchLink())).use { app ->
            app.settle().tapPin("101", MarkerType.PARKING_SPACE).tap(string(R.string.report_problem))
            assertEquals(R.id.reportSpaceProblemFragment, app.destination())

            app.tap(string(R.string.select_option_title)).tap("Could not get access")
            app.tap(string(R.string.select_option_title)).tap("Yes, you can contact me")
            // Without a description, Submit (shown greyed) sends nothing.
            app.tap(string(R.string.report_problem_submit))
            // The destination staying the same and the ticket map staying empty together show that
            // the greyed Submit neither navigated nor posted anything.
            assertEquals(R.id.reportSpaceProblemFragment, app.destination())
            assertTrue(BackendReplacement.store!!.tickets.isEmpty())

            app.fill("The barrier would not open.")
            app.tap(string(R.string.report_problem_add_image))
            // The add-image tap must have started an activity for result; that intent is consumed
            // here and passed to receiveResult, so the photo URI is routed back to the request
            // that asked for it.
            val picker = shadowOf(app.activity).nextStartedActivityForResult
            shadowOf(app.activity).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(photo))
            // waitForIdle lets Compose recompose with the picked photo before settle and the final
            // submit.
            compose.waitForIdle()
            app.settle().tap(string(R.string.report_problem_submit))

            // single() fails on zero tickets and on more than one, so a double submit would also
            // fail here.
            val ticket = BackendReplacement.store!!.tickets.values.single()
            @Suppress("UNCHECKED_CAST")
            val comment = (ticket["ticket"] as Map<String, Any?>)["comment"] as Map<String, Any?>
            val body = comment["html_body"].toString()
            assertTrue(body, "The barrier would not open." in body && "Could not get access" in body)
            assertTrue(body, "Contact consent: true" in body)
            assertEquals(1, (comment["uploads"] as List<*>).size)
        }
    }
}
