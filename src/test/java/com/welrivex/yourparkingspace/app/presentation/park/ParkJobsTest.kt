package com.welrivex.yourparkingspace.app.presentation.park

import android.Manifest
import android.content.Context
import android.location.Location
import android.location.LocationManager
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import backend.BackendReplacement
import com.welrivex.yourparkingspace.RunningBackend
import com.welrivex.yourparkingspace.StartedApp
import com.welrivex.yourparkingspace.app.R
import com.welrivex.yourparkingspace.app.data.models.MarkerType
import com.welrivex.yourparkingspace.app.presentation.MainActivity
import com.welrivex.yourparkingspace.app.presentation.common.map.AppMapFragment
import com.welrivex.yourparkingspace.app.presentation.common.search.SearchItem
import com.welrivex.yourparkingspace.app.presentation.common.search.SearchViewModel
import com.welrivex.yourparkingspace.domain.models.SpaceSearchResult
import com.welrivex.yourparkingspace.string
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf

/**
 * The Park tab's jobs from the program's start: the real App and MainActivity from the manifest,
 * the navigation graph and the backend replacement. The served Maps SDK draws nothing here, so a
 * pin tap is the map fragment's own report of it (AppMapFragment.requestMarkerSpace, or the
 * cluster result that its click listener sets).
 */
@RunWith(AndroidJUnit4::class)
class ParkJobsTest {

    @get:Rule
    val backend = RunningBackend(onboarded = true)

    private val StartedApp.screen: Fragment
        get() = host.childFragmentManager.primaryNavigationFragment!!

    private fun StartedApp.back() = apply { (activity as AppCompatActivity).onBackPressedDispatcher.onBackPressed() }.settle()

    /** The Park tab tapped again: the "How can we help today?" chooser. */
    private fun StartedApp.chooser() = apply { (activity as MainActivity).parkReClickAction!!.invoke() }.settle()

    private fun StartedApp.parkResults(): List<SpaceSearchResult> {
        val park = screen as ParkFragment
        val results = ViewModelProvider(park)[ParkViewModel::class.java].searchResults.value!!.results
        return results.filterIsInstance<SpaceSearchResult>()
    }

    /** The search link, then a tap on the pin of space 101: its space sheet. */
    private fun StartedApp.sheetOf101() = apply {
        tapPin("101", MarkerType.PARKING_SPACE)
        assertEquals(R.id.spaceSheetFragment, destination())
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
    fun aSearchFromAPhoneSetToArabicListsTheSameSpaces() {
        val locale = Locale.getDefault()
        Locale.setDefault(Locale("ar", "EG"))
        try {
            StartedApp(StartedApp.linkIntent(searchLink())).use { app ->
                assertEquals(listOf("101", "102", "103"), app.settle().parkResults().map { it.spaceId }.sorted())
            }
        } finally {
            Locale.setDefault(locale)
        }
    }

    @Test
    fun theChoosersSearchAndLocationIdOptionsLeadWhereTheySay() {
        StartedApp(StartedApp.launcherIntent()).use { app ->
            app.settle().click(string(R.string.how_can_we_help_search_title))
            assertEquals(R.id.searchFragment, app.destination())

            app.back().chooser().click(string(R.string.how_can_we_help_location_id_title))
            assertEquals(R.id.locationIdFragment, app.destination())
        }
    }

    @Test
    fun theChoosersNearbyOptionOpensTheSearchOnTheIdsAroundTheDriver() {
        // "Find parking nearby" is offered with location on, permitted and switched on in remote config.
        shadowOf(StartedApp.app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        val locations = StartedApp.app.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        shadowOf(locations).setLocationEnabled(true)
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        shadowOf(locations).simulateLocation(Location(LocationManager.GPS_PROVIDER).apply {
            latitude = 51.5210; longitude = -0.1060; time = System.currentTimeMillis()
        })
        StartedApp.remoteConfig("show_search_current_location_how_can_we_help" to true)
        StartedApp(StartedApp.launcherIntent()).use { app ->
            // The ids nearby are listed once the keyboard is up, which Robolectric's window never
            // reports: they are read from the screen's view model.
            app.settle().click(string(R.string.how_can_we_help_nearby_title))
            assertEquals(R.id.searchFragment, app.destination())
            val search = ViewModelProvider(app.screen)[SearchViewModel::class.java]
            val nearby = runBlocking { withTimeout(5_000) { search.searchResults.first { it != null } } }!!
            assertTrue(nearby.toString(), nearby.any { it is SearchItem.SiteIdSpace && it.siteId == 5103L })
        }
    }

    @Test
    fun aLocationIdOpensSelectParkingForItsSpaceAndAnUnknownOneTheSearch() {
        StartedApp(StartedApp.launcherIntent()).use { app ->
            app.settle().click(string(R.string.how_can_we_help_location_id_title))
            // No space has the id: the screen hands the id to the location search, which finds nothing.
            app.type(R.id.locationIdEt, "9999").press(R.id.goButton)
            assertEquals(R.id.searchFragment, app.destination())
            assertTrue(app.texts().toString(), "9999" in app.texts() && app.texts().none { "Car park" in it })

            app.back()
            assertEquals(R.id.locationIdFragment, app.destination())
            app.type(R.id.locationIdEt, "5103").press(R.id.goButton)
            assertEquals(R.id.selectParkingFragment, app.destination())
            assertTrue(app.texts().toString(), app.texts().any { "Farringdon" in it })
        }
    }

    @Test
    fun theSpaceSheetShowsPriceReviewsAndPhotosAndBooks() {
        StartedApp(StartedApp.linkIntent(searchLink())).use { app ->
            app.settle().sheetOf101()
            assertTrue(app.texts().toString(), app.texts().any { it.startsWith("£") })
            // Free at the chosen start: no availability message.
            assertTrue(app.texts().toString(), app.texts().none { it.startsWith("Available from") })
            // The space's photos after its street view.
            val photos = (BackendReplacement.store!!.spaces.first { (it["id"] as Number).toLong() == 101L }["photos"] as? List<*>)?.size ?: 0
            assertTrue(app.texts().toString(), "Street view and photos (${photos + 1})" in app.texts())

            app.click(string(R.string.reviews))
            assertEquals(R.id.spaceReviewsFragment, app.destination())
            assertTrue(app.texts().toString(), "Easy to find and very secure." in app.texts())
            // Back on Park (the reviews screen replaced the sheet): the pin again, then "Book now".
            app.back().sheetOf101().click(string(R.string.layout_book_now))
            assertEquals(R.id.selectParkingFragment, app.destination())
        }
    }
}

/** The /search link: King's Cross, tomorrow 10:00 to 12:00. */
internal fun searchLink(): String {
    val format = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.UK)
    val start = Calendar.getInstance().apply {
        add(Calendar.DAY_OF_YEAR, 1)
        set(Calendar.HOUR_OF_DAY, 10); set(Calendar.MINUTE, 0); set(Calendar.SECOND, 0)
    }.time
    val end = java.util.Date(start.time + 2 * 3_600_000L)
    return "https://www.app-host.example/search?rental=short&lat=51.5308&lng=-0.1238&address=Kings%20Cross" +
        "&start=${format.format(start)}&end=${format.format(end)}"
}
