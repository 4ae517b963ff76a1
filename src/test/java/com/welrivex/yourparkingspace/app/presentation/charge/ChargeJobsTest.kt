/*
 * Drives one Charge tab journey on the running app: the listed results are read straight from the
 * view model shared by the charge navigation graph, so the filter's effect is checked on the data
 * behind the map. The test then follows the screens from the filter sheet to a charge point's
 * detail page.
 */
package com.welrivex.yourparkingspace.app.presentation.charge

import androidx.lifecycle.ViewModelProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.welrivex.yourparkingspace.R
import com.welrivex.yourparkingspace.RunningBackend
import com.welrivex.yourparkingspace.StartedApp
import com.welrivex.yourparkingspace.app.data.models.MarkerType
import com.welrivex.yourparkingspace.string
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith

/**
 * The Charge tab from the running app against the backend replacement. The served Maps SDK draws
 * nothing here, so a charge point's pin tap is the map fragment's own report of it.
 */
@RunWith(AndroidJUnit4::class)
class ChargeJobsTest {

    /**
     * A rule, so the backend replacement runs for the whole test body, including the app launch
     * inside it.
     */
    @get:Rule
    val backend = RunningBackend(onboarded = true)

    @Test
    fun theChargeTabListsPointsForAConnectorFilterAndOpensAPoint() {
        // use closes the started app when the block ends, even when an assertion inside it fails.
        StartedApp(StartedApp.launcherIntent()).settle().tab(R.id.chargeFragment).use { app ->
            val charge = ViewModelProvider(app.host.navController.getBackStackEntry(R.id.chargeNavGraph))[ChargeViewModel::class.java]
            // Sorted, so the check holds whatever order the backend returns the points in; the !!
            // fails at once if no search result has been published yet.
            fun found() = charge.searchResultsLiveData.value!!.results.map { it.id }.sorted()
            assertEquals(listOf(1L, 2L), found())

            // Only point 1 matches the CCS connector, so the sorted ids shrink from 1 and 2 to 1.
            app.press(R.id.filter).click("CCS").click(string(R.string.charge_filters_apply))
            assertEquals(listOf(1L), found())

            app.tapPin("1", MarkerType.CHARGE_POINT, R.id.chargeMap)
            assertEquals(R.id.chargePointFragment, app.destination())
            // The screen's texts are the failure message, so a miss shows what was actually on
            // screen.
            assertTrue(app.texts().toString(), app.texts().any { "King's Cross rapid hub" in it })
            assertTrue(app.texts().toString(), app.texts().any { "VoltNet" in it })
        }
    }
}
