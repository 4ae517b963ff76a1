/*
 * Reads the one required Vehicle argument for the existing-vehicle details screen back out of a
 * navigation Bundle.
 */
package com.welrivex.yourparkingspace.app.presentation.drive.existing

import android.os.Bundle
import androidx.navigation.NavArgs
import com.welrivex.yourparkingspace.domain.models.Vehicle

/**
 * The vehicle put under "vehicleData" by DriveDirections.toExistingVehicleDetails; required.
 */
data class ExistingDriveVehicleDetailsFragmentArgs(val vehicleData: Vehicle) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ExistingDriveVehicleDetailsFragmentArgs {
            // The app's class loader must be set before reading so that the Parcelable Vehicle can
            // be unmarshalled.
            bundle.classLoader = ExistingDriveVehicleDetailsFragmentArgs::class.java.classLoader
            // This is the untyped getParcelable(String) overload, which returns null when the key
            // is absent, and the elvis turns that into an exception.
            @Suppress("DEPRECATION")
            val vehicleData = bundle.getParcelable<Vehicle>("vehicleData")
                ?: throw IllegalArgumentException("Required argument \"vehicleData\" is missing and does not have an android:defaultValue")
            return ExistingDriveVehicleDetailsFragmentArgs(vehicleData)
        }
    }
}
