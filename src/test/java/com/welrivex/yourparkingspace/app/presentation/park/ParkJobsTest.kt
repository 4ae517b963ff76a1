package com.welrivex.yourparkingspace.app.presentation.park

import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import androidx.test.ext.junit.runners.AndroidJUnit4
import backend.BackendReplacement
import com.google.android.gms.maps.model.LatLng
import com.welrivex.yourparkingspace.Driver
import com.welrivex.yourparkingspace.StartedApp
import com.welrivex.yourparkingspace.app.R
import com.welrivex.yourparkingspace.app.data.models.MarkerType
import com.welrivex.yourparkingspace.app.presentation.MainActivity
import com.welrivex.yourparkingspace.app.presentation.common.map.AppMapFragment
import com.welrivex.yourparkingspace.domain.models.SpaceSearchResult
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith

/**
 * The Park tab's jobs from the program's start: the real App and MainActivity from the manifest,
 * the navigation graph and the backend replacement. The served Maps SDK draws nothing here, so a
 * pin tap is the map fragment's own report of it (AppMapFragment.requestMarkerSpace, or the
 * cluster result that its click listener sets).
 */
@RunWith(AndroidJUnit4::class)
class ParkJobsTest {

    @Before
    fun start() {
        BackendReplacement.start(0)
        StartedApp.onboarded()
    }

    @After
    fun stop() = BackendReplacement.stop()

    private fun string(id: Int) = StartedApp.app.getString(id)

    private val StartedApp.host: NavHostFragment
        get() = (activity as AppCompatActivity).supportFragmentManager.fragments.filterIsInstance<NavHostFragment>().first()

    private val StartedApp.screen: Fragment
        get() = host.childFragmentManager.primaryNavigationFragment!!

    private fun StartedApp.destination() = host.navController.currentDestination!!.id

    /** The /search link: King's Cross, tomorrow 10:00 to 12:00. */
    private fun searchLink(): String {
        val format = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.UK)
        val start = Calendar.getInstance().apply {
            add(Calendar.DAY_OF_YEAR, 1)
            set(Calendar.HOUR_OF_DAY, 10); set(Calendar.MINUTE, 0); set(Calendar.SECOND, 0)
        }.time
        val end = java.util.Date(start.time + 2 * 3_600_000L)
        return "https://www.app-host.example/search?rental=short&lat=51.5308&lng=-0.1238&address=Kings%20Cross" +
            "&start=${format.format(start)}&end=${format.format(end)}"
    }

    private fun StartedApp.parkResults(): List<SpaceSearchResult> {
        val park = screen as ParkFragment
        val results = ViewModelProvider(park)[ParkViewModel::class.java].searchResults.value!!.results
        return results.filterIsInstance<SpaceSearchResult>()
    }

    @Test
    fun aSearchNearAPointListsThePricedSpaces() {
        StartedApp(StartedApp.linkIntent(searchLink())).use { app ->
            app.settle()
            val spaces = app.parkResults()
            assertEquals(listOf("101", "102", "103"), spaces.map { it.spaceId }.sorted())
            assertTrue(spaces.all { it.price > 0.0 })

            // A tap on the pin of space 101 (one space: the map reports it as a cluster of its place).
            val park = app.screen as ParkFragment
            park.childFragmentManager.setFragmentResult(
                "clustered_space_request_key",
                bundleOf("clustered_space_lat_lng" to spaces.first { it.spaceId == "101" }.latLng())
            )
            app.settle()
            assertTrue(app.texts().toString(), "Covered garage near King's Cross" in app.texts())
            assertTrue(app.texts().any { it.startsWith("£") })
        }
    }

    @Test
    fun theChooserLeadsToTheSearchAndToTheLocationId() {
        StartedApp(StartedApp.launcherIntent()).use { app ->
            app.settle()
            app.click(string(R.string.how_can_we_help_search_title))
            assertEquals(R.id.searchFragment, app.destination())

            (app.activity as AppCompatActivity).onBackPressedDispatcher.onBackPressed()
            app.settle()
            (app.activity as MainActivity).parkReClickAction!!.invoke()
            app.settle().click(string(R.string.how_can_we_help_location_id_title))
            assertEquals(R.id.locationIdFragment, app.destination())
        }
    }

    @Test
    fun aLocationIdOpensSelectParkingForItsSpace() {
        StartedApp(StartedApp.launcherIntent()).use { app ->
            app.settle().click(string(R.string.how_can_we_help_location_id_title))
            app.type(R.id.locationIdEt, "5103").press(R.id.goButton)
            assertEquals(R.id.selectParkingFragment, app.destination())
            assertTrue(app.texts().toString(), app.texts().any { "Farringdon" in it })
        }
    }
}
