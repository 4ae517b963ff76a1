/*
 * Holds the location search's one argument, isPickup, and rebuilds it from a navigation Bundle.
 */
package unnamed

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * The location search's navigation arguments, as confirmationmap/AddExtrasDirections.actionToLocationSearch puts them.
 */
data class LocationArgsViewModel(val isPickup: Boolean) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): LocationArgsViewModel {
            // A missing key fails here with IllegalArgumentException instead of reading as false,
            // the default that getBoolean would give.
            require(bundle.containsKey("isPickup")) { "Required argument \"isPickup\" is missing" }
            return LocationArgsViewModel(bundle.getBoolean("isPickup"))
        }
    }
}
