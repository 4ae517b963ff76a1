/*
 * Starts the app under Robolectric, from the launcher or from an app-host link, and checks which
 * navigation destination it reaches and whether the bottom bar is shown. Most tests mark
 * onboarding done before the launch. The first leaves it undone, walks through the location and
 * notification consent screens, and then reads the stored onboarding flags.
 */
package com.welrivex.yourparkingspace.app.presentation

import android.Manifest
import android.view.View
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.welrivex.yourparkingspace.R
import com.welrivex.yourparkingspace.RunningBackend
import com.welrivex.yourparkingspace.StartedApp
import com.welrivex.yourparkingspace.getCoreComponent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf

/**
 * The shell's jobs from the launcher and from links: first-run onboarding, the home bottom bar and
 * its tabs, and the deep links that MainActivity routes.
 */
@RunWith(AndroidJUnit4::class)
class ShellJobTest {

    @get:Rule
    val backend = RunningBackend()

    /**
     * isShown is true only when the view and every parent up to the window are visible, so it
     * reflects the whole hierarchy, not just the bar's own flag.
     */
    private fun StartedApp.bottomBarShown(): Boolean = activity.findViewById<View>(R.id.activityMainBottomNav).isShown

    @Test
    fun aFreshInstallIsOnboardedFromTheSplashToPark() {
        // The permission is granted up front so that the location step's click leads on to the
        // notification consent screen.
        shadowOf(StartedApp.app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        StartedApp(StartedApp.launcherIntent()).use { app ->
            app.settle()
            assertEquals(R.id.onboardingFragment, app.destination())
            assertFalse(app.bottomBarShown())

            app.click("Allow location")
            assertEquals(R.id.notificationConsentFragment, app.destination())
            app.click("Allow notifications")

            assertEquals(R.id.homeFragment, app.destination())
            assertTrue(app.bottomBarShown())
            val preferences = getCoreComponent(StartedApp.app).appPreferences()
            // Both onboarding flags must be stored once the flow is done.
            assertTrue(preferences.locationOnboarded && preferences.notificationsOnboarded)
        }
    }

    @Test
    fun onceOnboardedTheAppOpensParkAndEachTabOpensItsScreen() {
        StartedApp.onboarded()
        StartedApp(StartedApp.launcherIntent()).use { app ->
            app.settle()
            assertEquals(R.id.homeFragment, app.destination())
            assertTrue(app.bottomBarShown())

            // Setting selectedItemId navigates as a tap would. Most tabs' destination ids differ
            // from their menu ids; drive and chargeFragment use the same id for both.
            val bar = app.activity.findViewById<BottomNavigationView>(R.id.bottomNavigationView)
            mapOf(
                R.id.bookings to R.id.bookingsFragment,
                R.id.drive to R.id.drive,
                R.id.account to R.id.account_fragment,
                R.id.chargeFragment to R.id.chargeFragment,
            ).forEach { (tab, screen) ->
                bar.selectedItemId = tab
                app.settle()
                assertEquals(screen, app.destination())
                assertTrue(app.bottomBarShown())
            }
        }
    }

    @Test
    fun aSearchLinkOpensParkSearchingThere() {
        StartedApp.onboarded()
        // The link carries coordinates, an address, and start and end times; Kings%20Cross is URL
        // encoding for the text checked below.
        val link = "https://www.app-host.example/search?rental=hourly&lat=51.53&lng=-0.124&address=Kings%20Cross" +
            "&start=2030-06-01T10:00:00&end=2030-06-01T12:00:00"
        StartedApp(StartedApp.linkIntent(link)).use { app ->
            app.settle()
            assertEquals(R.id.homeFragment, app.destination())
            assertTrue(app.texts().contains("Kings Cross"))
        }
    }

    @Test
    fun aBookingsLinkOpensTheBookingsTab() {
        StartedApp.onboarded()
        StartedApp(StartedApp.linkIntent("https://www.app-host.example/book")).use { app ->
            app.settle()
            // The /book path lands on the bookings tab.
            assertEquals(R.id.bookingsFragment, app.destination())
        }
    }

    @Test
    fun aLoginLinkOpensTheLoginSheetWhenLoggedOut() {
        StartedApp.onboarded()
        StartedApp(StartedApp.linkIntent("https://www.app-host.example/login")).use { app ->
            app.settle()
            // No one is logged in here, so /login shows the login sheet.
            assertEquals(R.id.loginFragment, app.destination())
        }
    }
}
