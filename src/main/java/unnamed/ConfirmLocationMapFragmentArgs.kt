package unnamed

import android.os.Bundle
import androidx.navigation.NavArgs
import com.google.android.gms.maps.model.LatLng
import com.welrivex.yourparkingspace.domain.models.ancillaryProducts.ProductConfiguration

/**
 * The arguments that AddExtrasDirections.toConfirmLocationMap and ToConfirmLocationMapDirections put in the bundle,
 * as far as the map screen reads them.
 */
data class ConfirmLocationMapFragmentArgs(
    val uberRideConfiguration: ProductConfiguration.UberRideConfiguration,
    val initialPosition: LatLng,
    val isPickup: Boolean
) : NavArgs {

    /** The name of the location chosen so far for this side of the ride, or "" when none is. */
    val placeName: String
        get() = (if (isPickup) uberRideConfiguration.pickUpState else uberRideConfiguration.dropOffState)
            .selectedLocation?.name.orEmpty()

    companion object {
        @JvmStatic
        @Suppress("DEPRECATION")
        fun fromBundle(bundle: Bundle): ConfirmLocationMapFragmentArgs {
            bundle.classLoader = ConfirmLocationMapFragmentArgs::class.java.classLoader
            val configuration = bundle.getParcelable<ProductConfiguration.UberRideConfiguration>("uberRideConfiguration")
                ?: throw IllegalArgumentException("Required argument \"uberRideConfiguration\" is missing or null")
            val initialPosition = bundle.getParcelable<LatLng>("initialPosition")
                ?: throw IllegalArgumentException("Required argument \"initialPosition\" is missing or null")
            require(bundle.containsKey("isPickup")) { "Required argument \"isPickup\" is missing" }
            return ConfirmLocationMapFragmentArgs(configuration, initialPosition, bundle.getBoolean("isPickup"))
        }
    }
}
