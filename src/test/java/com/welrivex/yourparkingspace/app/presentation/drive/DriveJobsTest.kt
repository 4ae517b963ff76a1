/*
 * Starts the app against the backend replacement with a driver who has no vehicles and opens My
 * vehicles from the account tab. It types a VRN, finds the vehicle, adds and confirms it, then
 * checks that the replacement's store holds exactly that VRN and that the vehicle-added dialog is
 * shown.
 */
package com.welrivex.yourparkingspace.app.presentation.drive

import androidx.test.ext.junit.runners.AndroidJUnit4
import backend.BackendReplacement
import com.welrivex.yourparkingspace.Driver
import com.welrivex.yourparkingspace.R
import com.welrivex.yourparkingspace.RunningBackend
import com.welrivex.yourparkingspace.StartedApp
import com.welrivex.yourparkingspace.string
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith

/**
 * The Drive tab's vehicles from the running app against the backend replacement.
 */
@RunWith(AndroidJUnit4::class)
class DriveJobsTest {

    @get:Rule
    val backend = RunningBackend(onboarded = true)

    @Before
    fun start() {
        // Runs before each test, so the user exists without vehicles before Driver.logIn.
        BackendReplacement.store!!.addUser(Driver.EMAIL, "parking123", "Ann", "Lee", "07700900123", false)
    }

    @Test
    fun aVehicleIsAddedThroughTheAccountsVehiclesEntry() {
        Driver.logIn()
        StartedApp(StartedApp.launcherIntent()).settle().tab(R.id.account).use { app ->
            app.click(string(R.string.my_vehicles))
            // The account's My vehicles entry leads to the Drive destination.
            assertEquals(R.id.drive, app.destination())

            // The VRN is typed with a space into the first field.
            app.fill("XY68 ZZT", 0).click(string(R.string.add_new_vehicle_find_vehicle_button_text))
            app.click(string(R.string.anadir_vehiculo)).click(string(R.string.add_new_vehicle_confirm))
            // The store keeps the VRN without its space, and the user's list holds this one
            // vehicle only.
            assertEquals(listOf("XY68ZZT"), BackendReplacement.store!!.findUser(Driver.EMAIL)!!.vehicles.map { it.vrn })
            assertTrue(app.texts().toString(), string(R.string.vehicle_added_dialog_title) in app.texts())
        }
    }
}
