/*
 * Converts a navigation argument Bundle into a typed holder for a space, a booking, a PayPal flag,
 * a pop destination id and an array of purchased product variants. The companion's fromBundle
 * reads each key in turn and throws on the first one that is missing or null, so a built instance
 * always has every value set. The instance then acts as a value object through equals, hashCode
 * and toString.
 */
package unnamed

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.welrivex.yourparkingspace.common.domain.PurchasedProductVariantFull
import com.welrivex.yourparkingspace.domain.models.SpaceDetails
import com.welrivex.yourparkingspace.domain.models.booking.Booking
import java.io.Serializable
import java.util.Arrays

/**
 * Every property is non-null and has no default, so fromBundle must find all five keys in the
 * Bundle.
 */
class BookingFragmentArgs(
    val spaceDetails: SpaceDetails,
    val allowPaypal: Boolean,
    val popDestination: Int,
    val booking: Booking,
    val purchasedProductVariantsFull: Array<PurchasedProductVariantFull>
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): BookingFragmentArgs {
            // Pointing the Bundle at this class's loader lets the app's own Parcelable and
            // Serializable types, such as SpaceDetails and Booking, be resolved when their values
            // are read.
            bundle.classLoader = BookingFragmentArgs::class.java.classLoader
            val __spaceDetails: SpaceDetails?
            if (bundle.containsKey("spaceDetails")) {
                // This test looks at the declared class, not the stored value, so its outcome is
                // the same on every call; the else branch can only run if SpaceDetails implements
                // neither interface.
                if (Parcelable::class.java.isAssignableFrom(SpaceDetails::class.java) ||
                    Serializable::class.java.isAssignableFrom(
                        SpaceDetails::class.java
                    )
                ) {
                    // get returns an untyped value; a stored null reaches the explicit check
                    // below, while a value of some other type makes the cast throw
                    // ClassCastException.
                    __spaceDetails = bundle.get("spaceDetails") as SpaceDetails?
                    if (__spaceDetails == null) {
                        throw IllegalArgumentException("Argument \"spaceDetails\" is marked as non-null but was passed a null value.")
                    }
                } else {
                    throw UnsupportedOperationException(
                        SpaceDetails::class.java.name +
                                " must implement Parcelable or Serializable or must be an Enum."
                    )
                }
            } else {
                throw IllegalArgumentException("Required argument \"spaceDetails\" is missing and does not have an android:defaultValue")
            }
            val __allowPaypal: Boolean
            // getBoolean returns false for an absent key, so containsKey is checked first to tell
            // a missing argument apart from a real false.
            if (bundle.containsKey("allowPaypal")) {
                __allowPaypal = bundle.getBoolean("allowPaypal")
            } else {
                throw IllegalArgumentException("Required argument \"allowPaypal\" is missing and does not have an android:defaultValue")
            }
            val __popDestination: Int
            if (bundle.containsKey("popDestination")) {
                // As with the flag, getInt would return 0 for an absent key, so a missing key is
                // rejected before reading.
                __popDestination = bundle.getInt("popDestination")
            } else {
                throw IllegalArgumentException("Required argument \"popDestination\" is missing and does not have an android:defaultValue")
            }
            val __booking: Booking?
            if (bundle.containsKey("booking")) {
                if (Parcelable::class.java.isAssignableFrom(Booking::class.java) ||
                    Serializable::class.java.isAssignableFrom(Booking::class.java)
                ) {
                    // Same handling as spaceDetails: a null value is rejected below, and a value
                    // of the wrong type fails the cast.
                    __booking = bundle.get("booking") as Booking?
                    if (__booking == null) {
                        throw IllegalArgumentException("Argument \"booking\" is marked as non-null but was passed a null value.")
                    }
                } else {
                    throw UnsupportedOperationException(
                        Booking::class.java.name +
                                " must implement Parcelable or Serializable or must be an Enum."
                    )
                }
            } else {
                throw IllegalArgumentException("Required argument \"booking\" is missing and does not have an android:defaultValue")
            }
            val __purchasedProductVariantsFull: Array<PurchasedProductVariantFull>?
            if (bundle.containsKey("purchasedProductVariantsFull")) {
                // The array comes back typed only as Parcelable, so each element is cast on its
                // own; an empty array passes and gives an empty typed array.
                val bundleParcelableArray = bundle.getParcelableArray("purchasedProductVariantsFull")
                __purchasedProductVariantsFull =
                    bundleParcelableArray?.map { it as PurchasedProductVariantFull }?.toTypedArray()

                if (__purchasedProductVariantsFull == null) {
                    throw IllegalArgumentException("Argument \"purchasedProductVariantsFull\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"purchasedProductVariantsFull\" is missing and does not have an android:defaultValue")
            }
            // Arguments are passed in the same order as the constructor's properties.
            return BookingFragmentArgs(
                __spaceDetails,
                __allowPaypal,
                __popDestination,
                __booking,
                __purchasedProductVariantsFull
            )
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BookingFragmentArgs) return false
        if (spaceDetails != other.spaceDetails) return false
        if (allowPaypal != other.allowPaypal) return false
        if (popDestination != other.popDestination) return false
        if (booking != other.booking) return false
        if (purchasedProductVariantsFull != other.purchasedProductVariantsFull) return false
        return true
    }

    /**
     * Combines the field hashes with the usual multiply-by-31 step; for example, a true
     * allowPaypal contributes 1231 and a false one 1237.
     */
    override fun hashCode(): Int {
        var result = spaceDetails.hashCode()
        result = 31 * result + allowPaypal.hashCode()
        result = 31 * result + popDestination.hashCode()
        result = 31 * result + booking.hashCode()
        // contentHashCode hashes the array by its elements, so two arrays with equal elements give
        // the same value.
        result = 31 * result + purchasedProductVariantsFull.contentHashCode()
        return result
    }

    override fun toString(): String {
        return "EditBookingFragmentArgs(spaceDetails=$spaceDetails, allowPaypal=$allowPaypal, popDestination=$popDestination, booking=$booking, purchasedProductVariantsFull=${
            Arrays.toString(
                purchasedProductVariantsFull
            )
        })"
    }
}
