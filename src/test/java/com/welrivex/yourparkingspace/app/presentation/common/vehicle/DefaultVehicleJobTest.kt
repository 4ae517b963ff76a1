/*
 * Starts the app against the backend replacement for an onboarded driver who has two vehicles, the
 * first stored as default. It opens My vehicles from the account tab, swipes the vehicle pager to
 * the second vehicle and taps the default label there. It then checks two things: the
 * replacement's store now holds XY68ZZT as the one default vehicle, and the screen shows the
 * changed-default dialog text.
 */
package com.welrivex.yourparkingspace.app.presentation.common.vehicle

import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasScrollToIndexAction
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.swipeLeft
import androidx.test.ext.junit.runners.AndroidJUnit4
import backend.BackendReplacement
import backend.Vehicle
import com.welrivex.yourparkingspace.Driver
import com.welrivex.yourparkingspace.R
import com.welrivex.yourparkingspace.RunningBackend
import com.welrivex.yourparkingspace.StartedApp
import com.welrivex.yourparkingspace.string
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith

/**
 * A vehicle made the driver's default from the account's vehicles (the Drive screen), against the
 * backend replacement.
 */
@RunWith(AndroidJUnit4::class)
class DefaultVehicleJobTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    @get:Rule
    val backend = RunningBackend(onboarded = true)

    @Test
    fun aSecondVehicleIsMadeTheDefault() {
        // The user object created here is the same one read back at the end, so the final check
        // sees whatever the app's request changed in the store.
        val store = BackendReplacement.store!!
        val user = store.addUser(Driver.EMAIL, "parking123", "Ann", "Lee", "07700900123", false)
        // Only this first vehicle is stored with the flag set (true in the fourth position), and
        // the second gets false.
        user.vehicles += Vehicle(store.nextId().toInt(), "AB12 CDE", "AB12CDE", true, null)
        user.vehicles += Vehicle(store.nextId().toInt(), "XY68 ZZT", "XY68ZZT", false, null)
        Driver.logIn()
        StartedApp(StartedApp.launcherIntent()).settle().tab(R.id.account).use { app ->
            app.click(string(R.string.my_vehicles))
            // The pager opens on the default vehicle; the next page is XY68ZZT.
            compose.onNode(hasScrollToIndexAction() and SemanticsMatcher.keyIsDefined(SemanticsProperties.HorizontalScrollAxisRange))
                .performTouchInput { swipeLeft() }
            // Waiting for the Compose clock to go idle lets the swipe finish before the app
            // settles, so the label tapped belongs to the page swiped to.
            compose.waitForIdle()
            app.settle().click(string(R.string.vehicle_details_default_label))

            // The list of defaults must be exactly XY68ZZT, so AB12CDE must also have lost its
            // flag.
            assertEquals(listOf("XY68ZZT"), user.vehicles.filter { it.default }.map { it.vrn })
            // The screen's texts are the failure message, so a missing dialog shows what was on
            // screen instead.
            assertTrue(app.texts().toString(), string(R.string.default_vehicle_changed_dialog_label) in app.texts())
        }
    }
}
