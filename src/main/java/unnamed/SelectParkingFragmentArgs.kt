/*
 * Rebuilds the four navigation arguments for the parking-selection screen from a Bundle, and every
 * one of them is required. fromBundle checks that each key is present before reading it, so a
 * missing key raises IllegalArgumentException instead of producing a default. The three object
 * arguments are read with the untyped Bundle.get and cast, and a stored null is rejected. The Int
 * argument is read with getInt.
 */
package unnamed

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.welrivex.yourparkingspace.app.presentation.common.checkout.selectParking.models.CashlessEntryPoint
import com.welrivex.yourparkingspace.domain.models.RentalDetails
import com.welrivex.yourparkingspace.domain.models.SpaceDetails
import java.io.Serializable

data class SelectParkingFragmentArgs(
    val spaceDetails: SpaceDetails,
    val rentalDetails: RentalDetails,
    val popDestination: Int,
    val entryPoint: CashlessEntryPoint
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): SelectParkingFragmentArgs {
            // Sets the class loader before any get call so that the bundle can resolve Parcelable
            // values of the app's own classes when it unparcels them.
            bundle.classLoader = SelectParkingFragmentArgs::class.java.getClassLoader()
            if (!bundle.containsKey("spaceDetails")) {
                throw IllegalArgumentException("Required argument \"spaceDetails\" is missing and does not have an android:defaultValue")
            }
            // The check looks at the declared class, not the stored value, so it decides the same
            // way on every call. A stored value of some other type fails the cast with
            // ClassCastException.
            val spaceDetails = if (Parcelable::class.java.isAssignableFrom(SpaceDetails::class.java) || Serializable::class.java.isAssignableFrom(SpaceDetails::class.java)) {
                bundle.get("spaceDetails") as SpaceDetails?
            } else {
                throw UnsupportedOperationException(SpaceDetails::class.java.getName() + " must implement Parcelable or Serializable or must be an Enum.")
            }
            // A key that is present with a null value passes the containsKey check above, so null
            // has to be rejected separately here.
            if (spaceDetails == null) {
                throw IllegalArgumentException("Argument \"spaceDetails\" is marked as non-null but was passed a null value.")
            }
            if (!bundle.containsKey("rentalDetails")) {
                throw IllegalArgumentException("Required argument \"rentalDetails\" is missing and does not have an android:defaultValue")
            }
            val rentalDetails = if (Parcelable::class.java.isAssignableFrom(RentalDetails::class.java) || Serializable::class.java.isAssignableFrom(RentalDetails::class.java)) {
                bundle.get("rentalDetails") as RentalDetails?
            } else {
                throw UnsupportedOperationException(RentalDetails::class.java.getName() + " must implement Parcelable or Serializable or must be an Enum.")
            }
            if (rentalDetails == null) {
                throw IllegalArgumentException("Argument \"rentalDetails\" is marked as non-null but was passed a null value.")
            }
            if (!bundle.containsKey("popDestination")) {
                throw IllegalArgumentException("Required argument \"popDestination\" is missing and does not have an android:defaultValue")
            }
            // getInt returns 0 when the stored value is not an Int; the containsKey check above
            // rules out only the missing-key case.
            val popDestination = bundle.getInt("popDestination")
            if (!bundle.containsKey("entryPoint")) {
                throw IllegalArgumentException("Required argument \"entryPoint\" is missing and does not have an android:defaultValue")
            }
            // Follows the same read-and-cast pattern as spaceDetails. If CashlessEntryPoint is an
            // enum, it counts as Serializable and takes this branch.
            val entryPoint = if (Parcelable::class.java.isAssignableFrom(CashlessEntryPoint::class.java) || Serializable::class.java.isAssignableFrom(CashlessEntryPoint::class.java)) {
                bundle.get("entryPoint") as CashlessEntryPoint?
            } else {
                throw UnsupportedOperationException(CashlessEntryPoint::class.java.getName() + " must implement Parcelable or Serializable or must be an Enum.")
            }
            if (entryPoint == null) {
                throw IllegalArgumentException("Argument \"entryPoint\" is marked as non-null but was passed a null value.")
            }
            // Reached only when all four keys are present and no object argument is null.
            return SelectParkingFragmentArgs(spaceDetails, rentalDetails, popDestination, entryPoint)
        }
    }
}
