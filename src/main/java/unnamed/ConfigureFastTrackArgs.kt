/*
 * Rebuilds the fast-track configure screen's arguments from a navigation bundle, in the same steps
 * as the lounge arguments. The class loader is set before any read, the configuration must be
 * present, and links may be absent.
 */
package unnamed

import android.os.Bundle
import androidx.navigation.NavArgs
import com.welrivex.yourparkingspace.common.domain.ProductLink
import com.welrivex.yourparkingspace.domain.models.ancillaryProducts.ProductConfiguration

/**
 * The fast-track configure screen's arguments, read from the bundle that the extras screens' toConfigureFastTrack
 * directions write ("fastTrackConfiguration", "links").
 */
data class ConfigureFastTrackArgs(
    val configuration: ProductConfiguration.FastTrackConfiguration,
    val productLinks: Array<ProductLink>?
) : NavArgs {
    companion object {
        @JvmStatic
        @Suppress("DEPRECATION")
        fun fromBundle(bundle: Bundle): ConfigureFastTrackArgs {
            bundle.classLoader = ConfigureFastTrackArgs::class.java.classLoader
            val configuration = bundle.getParcelable<ProductConfiguration.FastTrackConfiguration>("fastTrackConfiguration")
                ?: throw IllegalArgumentException("Required argument \"fastTrackConfiguration\" is missing or null")
            // The links are read under the key "links" but exposed as productLinks. An absent key
            // gives null, and the cast on each entry throws if that entry is not a ProductLink.
            val links = bundle.getParcelableArray("links")?.map { it as ProductLink }?.toTypedArray()
            return ConfigureFastTrackArgs(configuration, links)
        }
    }
}
