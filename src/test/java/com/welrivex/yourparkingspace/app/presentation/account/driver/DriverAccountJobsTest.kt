/*
 * Drives the started app to its account tab and checks the Flutter screens it hosts. Both tests
 * start the app from its launcher intent, settle it, switch to the account tab and close it
 * through use. The first turns a remote-config flag on before the app starts and turns it off in a
 * finally block. The second reads the activity that the account screen starts and starts it as a
 * second app.
 */
package com.welrivex.yourparkingspace.app.presentation.account.driver

import androidx.test.ext.junit.runners.AndroidJUnit4
import com.welrivex.yourparkingspace.R
import com.welrivex.yourparkingspace.RunningBackend
import com.welrivex.yourparkingspace.StartedApp
import com.welrivex.yourparkingspace.app.presentation.spaceowner.SpaceOwnerActivity
import com.welrivex.yourparkingspace.string
import io.flutter.embedding.android.FlutterFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf

/**
 * The account's Flutter screens, the driver account and the space-owner portal, opened from the
 * running app on the stand-in Flutter engine that App warms.
 */
@RunWith(AndroidJUnit4::class)
class DriverAccountJobsTest {

    /**
     * Each test runs against this backend rule, built with onboarded set to true.
     */
    @get:Rule
    val backend = RunningBackend(onboarded = true)

    @Test
    fun withItsFlagTheAccountTabIsTheDriverAccountOnItsEngine() {
        // The flag is set before the app starts, so the account tab is built with it on.
        StartedApp.remoteConfig("enable_driver_account" to true)
        try {
            StartedApp(StartedApp.launcherIntent()).settle().tab(R.id.account).use { app ->
                assertEquals(R.id.driverAccountFragment, app.destination())
                // The current destination is the nav host's primary fragment, and the Flutter
                // fragment sits in that screen's container view.
                val screen = app.host.childFragmentManager.primaryNavigationFragment as DriverAccountFragment
                val flutter = screen.childFragmentManager.findFragmentById(R.id.driverAccountFragmentContainerView)
                // Resumed shows that the Flutter fragment is running, not just added.
                assertTrue(flutter is FlutterFragment && flutter.isResumed)
            }
        } finally {
            // The config service outlives the test's app: the next tests get the default back.
            StartedApp.remoteConfig("enable_driver_account" to false)
        }
    }

    @Test
    fun theSpaceOwnerPortalOpensFromTheAccountOnItsEngine() {
        StartedApp(StartedApp.launcherIntent()).settle().tab(R.id.account).use { app ->
            app.click(string(R.string.drawer_item_list_your_space))
            // The portal opens as a separate activity, so the intent is read from the shadow's
            // queue of started activities.
            val started = shadowOf(app.activity).nextStartedActivity
            assertEquals(SpaceOwnerActivity::class.java.name, started.component!!.className)
            // The recorded intent is started as its own app so that the portal's engine can be
            // checked.
            StartedApp(started).settle().use { portal ->
                assertNotNull((portal.activity as SpaceOwnerActivity).flutterEngine)
            }
        }
    }
}
