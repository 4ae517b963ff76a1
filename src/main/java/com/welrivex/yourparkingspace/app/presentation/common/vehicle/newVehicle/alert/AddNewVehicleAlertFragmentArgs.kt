/*
 * Rebuilds the new-vehicle alert's arguments from a navigation Bundle. fromBundle sets the class
 * loader first, then reads each key, and a missing required value raises IllegalArgumentException.
 */
package com.welrivex.yourparkingspace.app.presentation.common.vehicle.newVehicle.alert

import android.os.Bundle
import androidx.navigation.NavArgs
import com.welrivex.yourparkingspace.domain.models.VehicleData

/**
 * The arguments DriveDirections.toNewVehicleAlert writes; the alert hands all four on to the
 * new-vehicle details screen.
 */
data class AddNewVehicleAlertFragmentArgs(
  val vehicleData: VehicleData,
  val vrn: String,
  val isFirstVehicle: Boolean,
  val popToDestination: Int = 0
) : NavArgs {
  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): AddNewVehicleAlertFragmentArgs {
      bundle.setClassLoader(AddNewVehicleAlertFragmentArgs::class.java.classLoader)
      // If the key is absent, get returns null and the elvis throws. A value of another type under
      // this key fails the cast with ClassCastException instead.
      val __vehicleData = bundle.get("vehicleData") as VehicleData?
          ?: throw IllegalArgumentException("Required argument \"vehicleData\" is missing and does not have an android:defaultValue")
      val __vrn = bundle.getString("vrn")
          ?: throw IllegalArgumentException("Required argument \"vrn\" is missing and does not have an android:defaultValue")
      // getBoolean returns false for a missing key, so containsKey is the only way to tell a
      // missing key from a stored false.
      if (!bundle.containsKey("isFirstVehicle")) {
        throw IllegalArgumentException("Required argument \"isFirstVehicle\" is missing and does not have an android:defaultValue")
      }
      // getInt gives 0 for a missing key, which matches the constructor's default.
      return AddNewVehicleAlertFragmentArgs(__vehicleData, __vrn, bundle.getBoolean("isFirstVehicle"),
          bundle.getInt("popToDestination"))
    }
  }
}
