/*
 * Carries the single required Vehicle navigation argument and rebuilds it from a Bundle, throwing
 * when the key is missing, holds null, or Vehicle is neither Parcelable nor Serializable.
 */
package unnamed

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.welrivex.yourparkingspace.domain.models.Vehicle
import java.io.Serializable

public data class ExistingDriveVehicleDetailsFragmentArgs(
    public val vehicleData: Vehicle,
) : NavArgs {
    public companion object {
        @JvmStatic
        public fun fromBundle(bundle: Bundle): ExistingDriveVehicleDetailsFragmentArgs {
            // The bundle's class loader is set before any read, so the Vehicle stored in it can be
            // unmarshalled using this app's classes.
            bundle.classLoader = ExistingDriveVehicleDetailsFragmentArgs::class.java.classLoader
            val __vehicleData : Vehicle?
            if (bundle.containsKey("vehicleData")) {
                // This check looks at the Vehicle class itself, not at the stored value, so an
                // unsupported Vehicle type throws UnsupportedOperationException even when the key
                // is present.
                if (Parcelable::class.java.isAssignableFrom(Vehicle::class.java) ||
                        Serializable::class.java.isAssignableFrom(Vehicle::class.java)) {
                    __vehicleData = bundle.get("vehicleData") as Vehicle?
                } else {
                    throw UnsupportedOperationException(Vehicle::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                // A present key holding null is rejected, because vehicleData is non-null.
                if (__vehicleData == null) {
                    throw IllegalArgumentException("Argument \"vehicleData\" is marked as non-null but was passed a null value.")
                }
            } else {
                // The argument has no default value, so a missing key ends in
                // IllegalArgumentException.
                throw IllegalArgumentException("Required argument \"vehicleData\" is missing and does not have an android:defaultValue")
            }
            return ExistingDriveVehicleDetailsFragmentArgs(__vehicleData)
        }
    }
}
