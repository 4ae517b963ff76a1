/*
 * Holds the three nullable string arguments for an access-information screen and rebuilds them
 * from a navigation Bundle. fromBundle requires every key to be present, though each stored value
 * may be null, and throws IllegalArgumentException if any key is absent.
 */
package unnamed

import android.os.Bundle
import androidx.navigation.NavArgs

data class AccessInformationFragmentArgs(
    val postBookingInfo: String?,
    val barcode: String?,
    val qrCode: String?,
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): AccessInformationFragmentArgs {
            // Sets the class loader before any read, so the bundle unparcels its contents with
            // this class's loader.
            bundle.setClassLoader(AccessInformationFragmentArgs::class.java.classLoader)
            val __postBookingInfo : String?
            if (bundle.containsKey("postBookingInfo")) {
                __postBookingInfo = bundle.getString("postBookingInfo")
            } else {
                throw IllegalArgumentException("Required argument \"postBookingInfo\" is missing and does not have an android:defaultValue")
            }
            val __barcode : String?
            if (bundle.containsKey("barcode")) {
                __barcode = bundle.getString("barcode")
            } else {
                throw IllegalArgumentException("Required argument \"barcode\" is missing and does not have an android:defaultValue")
            }
            val __qrCode : String?
            if (bundle.containsKey("qrCode")) {
                __qrCode = bundle.getString("qrCode")
            } else {
                throw IllegalArgumentException("Required argument \"qrCode\" is missing and does not have an android:defaultValue")
            }
            return AccessInformationFragmentArgs(__postBookingInfo, __barcode, __qrCode)
        }
    }
}
