/*
 * Rebuilds navigation arguments from a Bundle and requires a non-null spaceDetails entry, throwing
 * IllegalArgumentException when the entry is missing or null.
 */
package unnamed

import android.os.Bundle
import android.os.Parcelable

import androidx.navigation.NavArgs
import com.welrivex.yourparkingspace.domain.models.SpaceDetails

import java.io.Serializable

data class AccessHoursFragmentArgs(
  val spaceDetails: SpaceDetails,
) : NavArgs {
  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): AccessHoursFragmentArgs {
      // Setting the class loader lets the bundle unparcel the app-defined SpaceDetails type.
      bundle.classLoader = AccessHoursFragmentArgs::class.java.classLoader
      val __spaceDetails : SpaceDetails?
      if (bundle.containsKey("spaceDetails")) {
        // The check runs at runtime, so a SpaceDetails that is neither Parcelable nor Serializable
        // throws UnsupportedOperationException even when the key is present.
        if (Parcelable::class.java.isAssignableFrom(SpaceDetails::class.java) ||
            Serializable::class.java.isAssignableFrom(SpaceDetails::class.java)) {
          __spaceDetails = bundle.get("spaceDetails") as SpaceDetails?
        } else {
          throw UnsupportedOperationException(SpaceDetails::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__spaceDetails == null) {
          throw IllegalArgumentException("Argument \"spaceDetails\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"spaceDetails\" is missing and does not have an android:defaultValue")
      }
      return AccessHoursFragmentArgs(__spaceDetails)
    }
  }
}
