package com.welrivex.yourparkingspace.app.presentation.park

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.google.android.gms.maps.model.LatLng
import com.google.android.libraries.places.api.model.Place
import com.welrivex.yourparkingspace.RunningBackend
import com.welrivex.yourparkingspace.ShadowPlaces
import com.welrivex.yourparkingspace.StartedApp
import com.welrivex.yourparkingspace.app.R
import com.welrivex.yourparkingspace.app.presentation.MainActivity
import com.welrivex.yourparkingspace.domain.models.SpaceSearchResult
import com.welrivex.yourparkingspace.string
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config

/**
 * The location search from the Park tab's chooser, against the backend replacement; Google's
 * Places service knows the test's one place (ShadowPlaces).
 */
@RunWith(AndroidJUnit4::class)
@Config(shadows = [ShadowPlaces::class], instrumentedPackages = ["com.google.android.libraries.places"])
class LocationSearchJobTest {

    @get:Rule
    val backend = RunningBackend(onboarded = true)

    @After
    fun forget() = ShadowPlaces.places.clear()

    /** The chooser (the Park tab tapped again), its search option, and [text] typed there; the results laid out. */
    private fun StartedApp.search(text: String): StartedApp {
        (activity as MainActivity).parkReClickAction!!.invoke()
        settle().click(string(R.string.how_can_we_help_search_title))
        assertEquals(R.id.searchFragment, destination())
        return fill(text).layout()
    }

    private fun StartedApp.back() = apply { (activity as AppCompatActivity).onBackPressedDispatcher.onBackPressed() }.settle()

    @Test
    fun theLocationSearchTurnsTextIntoAPlaceAndIdsIntoTheirSpaces() {
        ShadowPlaces.places += Place.builder().setId("farringdon").setDisplayName("Farringdon Station")
            .setFormattedAddress("Cowcross Street, London").setLocation(LatLng(51.5203, -0.1053)).build()
        StartedApp(StartedApp.linkIntent(searchLink())).use { app ->
            // A place: Park searches there and lists the backend's spaces nearest first.
            app.settle().search("Farringdon").click("Farringdon Station")
            assertEquals(R.id.homeFragment, app.destination())
            assertTrue(app.texts().toString(), "Farringdon Station, Cowcross Street, London" in app.texts())
            val park = app.host.childFragmentManager.primaryNavigationFragment as ParkFragment
            val spaces = ViewModelProvider(park)[ParkViewModel::class.java].searchResults.value!!.results
            assertEquals("103", spaces.filterIsInstance<SpaceSearchResult>().first().spaceId)

            // An MPP id opens its zone's checkout.
            app.search("1001").click("Pentonville Road (zone P1)")
            assertEquals(R.id.mppCheckoutFragment, app.destination())
            // Logged out: the login offer.
            assertTrue(app.texts().toString(), string(R.string.login_create_account_text) in app.texts())

            // A site id opens select parking for its space.
            app.back().fill("5103").layout().click("Car park by Farringdon station")
            assertEquals(R.id.selectParkingFragment, app.destination())
        }
    }
}
