/*
 * Rebuilds the lounge configure screen's arguments from a navigation bundle. fromBundle sets the
 * bundle's class loader to this class's loader before reading, so the app's parcelable types can
 * be unparcelled. It then requires the configuration and reads links as optional.
 */
package unnamed

import android.os.Bundle
import androidx.navigation.NavArgs
import com.welrivex.yourparkingspace.common.domain.ProductLink
import com.welrivex.yourparkingspace.domain.models.ancillaryProducts.ProductConfiguration

/**
 * The lounge configure screen's arguments, read from the bundle that the extras screens' toConfigureAirportLounge
 * directions write ("airportLoungeConfiguration", "links").
 */
data class ConfigureAirportLoungeFragmentArgs(
    val configuration: ProductConfiguration.AirportLoungeConfiguration,
    val links: Array<ProductLink>?
) : NavArgs {
    companion object {
        @JvmStatic
        @Suppress("DEPRECATION")
        fun fromBundle(bundle: Bundle): ConfigureAirportLoungeFragmentArgs {
            bundle.classLoader = ConfigureAirportLoungeFragmentArgs::class.java.classLoader
            val configuration = bundle.getParcelable<ProductConfiguration.AirportLoungeConfiguration>("airportLoungeConfiguration")
                ?: throw IllegalArgumentException("Required argument \"airportLoungeConfiguration\" is missing or null")
            // A missing "links" key gives null rather than an empty array. Each entry is cast to
            // ProductLink, so an entry of any other type throws ClassCastException.
            val links = bundle.getParcelableArray("links")?.map { it as ProductLink }?.toTypedArray()
            return ConfigureAirportLoungeFragmentArgs(configuration, links)
        }
    }
}
