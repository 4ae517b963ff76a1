/*
 * Holds the two navigation arguments of a charge-point screen and rebuilds them from a Bundle.
 * fromBundle reads "chargePoint" first, then "currentLocation", and throws
 * IllegalArgumentException when either key is absent; chargePoint must also be non-null, while
 * currentLocation may be stored as null.
 */
package unnamed

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.google.android.gms.maps.model.LatLng
import com.welrivex.yourparkingspace.domain.models.ChargePointSearchResult
import java.io.Serializable

data class ChargePointFragmentArgs(
    val chargePoint: ChargePointSearchResult,
    val currentLocation: LatLng?
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ChargePointFragmentArgs {
            // Points the bundle at this class's loader before any read, so the Parcelable values
            // under these keys can be unmarshalled.
            bundle.classLoader = ChargePointFragmentArgs::class.java.classLoader
            val __chargePoint : ChargePointSearchResult?
            if (bundle.containsKey("chargePoint")) {
                // The test depends only on the declared class, so each call takes the same branch;
                // the throwing branch runs only if ChargePointSearchResult is neither Parcelable
                // nor Serializable.
                if (Parcelable::class.java.isAssignableFrom(ChargePointSearchResult::class.java) ||
                    Serializable::class.java.isAssignableFrom(ChargePointSearchResult::class.java)) {
                    __chargePoint = bundle.get("chargePoint") as ChargePointSearchResult?
                } else {
                    throw UnsupportedOperationException(ChargePointSearchResult::class.java.name +
                            " must implement Parcelable or Serializable or must" +
                            " be an Enum.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"chargePoint\" is missing" +
                        " and does not have an android:defaultValue")
            }
            // A present key holding null is rejected here because the constructor parameter is
            // non-nullable.
            if (__chargePoint == null) {
                throw IllegalArgumentException("Argument \"chargePoint\" is marked as non-null" +
                        " but was passed a null value.")
            }
            val __currentLocation : LatLng?
            if (bundle.containsKey("currentLocation")) {
                if (Parcelable::class.java.isAssignableFrom(LatLng::class.java) ||
                    Serializable::class.java.isAssignableFrom(LatLng::class.java)) {
                    __currentLocation = bundle.get("currentLocation") as LatLng?
                } else {
                    throw UnsupportedOperationException(LatLng::class.java.name + " must" +
                            " implement Parcelable or Serializable or must be an" +
                            " Enum.")
                }
            } else {
                // The key is required even though its stored value may be null.
                throw IllegalArgumentException("Required argument \"currentLocation\" is missing" +
                        " and does not have an android:defaultValue")
            }
            return ChargePointFragmentArgs(__chargePoint, __currentLocation)
        }
    }
}
