package com.welrivex.yourparkingspace.app.presentation.park

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.test.ext.junit.runners.AndroidJUnit4
import backend.BackendReplacement
import backend.Vehicle
import com.welrivex.yourparkingspace.Driver
import com.welrivex.yourparkingspace.RunningBackend
import com.welrivex.yourparkingspace.StartedApp
import com.welrivex.yourparkingspace.app.R
import com.welrivex.yourparkingspace.app.presentation.MainActivity
import com.welrivex.yourparkingspace.string
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith

/**
 * ANPR: a pay-on-exit car park (the seed's space 105, site 5105, whose camera saw AB12CDE 95
 * minutes ago) opened by its location ID; select parking shows the driver's session as the
 * backend replacement's kiosk reports it.
 */
@RunWith(AndroidJUnit4::class)
class AnprJobTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    @get:Rule
    val backend = RunningBackend(onboarded = true)

    /** Ann, logged in with the vehicle [vrn], opens site 5105 from the chooser's location ID; select parking once it is priced. */
    private fun openCarPark(vrn: String): StartedApp {
        val store = BackendReplacement.store!!
        store.addUser(Driver.EMAIL, "parking123", "Ann", "Lee", "07700900123", false)
            .vehicles += Vehicle(store.nextId().toInt(), vrn, vrn, true, null)
        Driver.logIn()
        val app = StartedApp(StartedApp.launcherIntent())
        // The splash's animation runs on the Compose rule's clock.
        app.settle()
        compose.waitForIdle()
        app.settle()
        (app.activity as MainActivity).parkReClickAction!!.invoke()
        app.settle().click(string(R.string.how_can_we_help_location_id_title))
        app.type(R.id.locationIdEt, "5105").press(R.id.goButton)
        assertEquals(R.id.selectParkingFragment, app.destination())
        // The kiosk's session, then its quote (the screen redraws on the Compose rule's clock).
        return Driver.until(compose, app, "the quote") { app.texts().any { it.startsWith("£") } }
    }

    /** The session's start: the first time shown ("HH:mm (day)"), and the box around it that opens its picker. */
    private fun StartedApp.start(): Pair<String, SemanticsNode> {
        var node: SemanticsNode? = nodes().first { node ->
            node.config.getOrNull(SemanticsProperties.Text).orEmpty().any { Regex("\\d\\d:\\d\\d \\(.*").matches(it.text) }
        }
        val time = node!!.config[SemanticsProperties.Text].first().text
        while (node!!.config.getOrNull(SemanticsActions.OnClick) == null) node = node.parent
        return time to node
    }

    @Test
    fun anAnprCarParkShowsTheSessionOfTheDriversVrn() {
        val asked = System.currentTimeMillis()
        openCarPark("AB12CDE").use { app ->
            // The session starts when the camera saw the car (the minute may have turned meanwhile),
            // and that start can't be changed.
            val format = SimpleDateFormat("HH:mm", Locale.UK)
            val arrived = listOf(asked, System.currentTimeMillis()).map { format.format(Date(it - 95 * 60_000L)) }
            val (time, picker) = app.start()
            assertTrue(app.texts().toString(), "AB12CDE" in app.texts() && time.substringBefore(" ") in arrived)
            assertTrue(SemanticsProperties.Disabled in picker.config)
            // The stay is priced from the arrival to the end shown (two or three started hours at £2.50).
            assertTrue(app.texts().toString(), "£5.00" in app.texts() || "£7.50" in app.texts())
        }
    }

    @Test
    fun aVrnTheCameraDidNotSeeGivesTimesTheDriverChooses() {
        openCarPark("XY68ZZT").use { app ->
            // No session: the start is the driver's to choose, and the default stay is priced.
            assertFalse(SemanticsProperties.Disabled in app.start().second.config)
            assertTrue(app.texts().toString(), app.texts().any { it.startsWith("£") })
        }
    }
}
