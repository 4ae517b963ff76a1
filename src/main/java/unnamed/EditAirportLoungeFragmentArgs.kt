/*
 * Holds the typed navigation arguments for editing an airport lounge product and rebuilds them
 * from a Bundle. fromBundle reads each key in a fixed order and fails fast with
 * IllegalArgumentException on the first missing required key, or on a null value for a non-null
 * field. Primitives are read directly, the lounge product is read untyped and cast, and links are
 * unpacked from a Parcelable array. Only links may come back null, and only when its key is
 * present with a null value.
 */
package unnamed

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.welrivex.yourparkingspace.common.domain.ProductLink
import com.welrivex.yourparkingspace.common.domain.PurchasedProductData
import java.io.Serializable

/**
 * Generated equals and hashCode compare links by array reference, so two instances with equal link
 * contents are not equal.
 */
data class EditAirportLoungeFragmentArgs(
    val loungeProduct: PurchasedProductData.PurchasedAirportLoungeProductData,
    val parkingStartDate: Long,
    val productId: String,
    val purchasedProductId: String,
    val bookingId: Long,
    val variantId: Int,
    val links: Array<ProductLink>?
) : NavArgs {

    companion object {
        /**
         * Lets Java callers invoke fromBundle on the class without the Companion qualifier.
         */
        @JvmStatic
        fun fromBundle(bundle: Bundle): EditAirportLoungeFragmentArgs {
            // Set before any read so the lounge product and links, which are app classes, can be
            // unmarshalled from the bundle.
            bundle.classLoader = EditAirportLoungeFragmentArgs::class.java.classLoader
            if (!bundle.containsKey("loungeProduct")) {
                throw IllegalArgumentException("Required argument \"loungeProduct\" is missing and does not have an android:defaultValue")
            } else if (!Parcelable::class.java.isAssignableFrom(PurchasedProductData.PurchasedAirportLoungeProductData::class.java) && !Serializable::class.java.isAssignableFrom(PurchasedProductData.PurchasedAirportLoungeProductData::class.java)) {
                throw UnsupportedOperationException(PurchasedProductData.PurchasedAirportLoungeProductData::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            } else {
                // The untyped get with a nullable cast accepts either a Parcelable or a
                // Serializable value, and a value of any other type fails the cast with
                // ClassCastException.
                val loungeProduct = bundle.get("loungeProduct") as PurchasedProductData.PurchasedAirportLoungeProductData?
                if (loungeProduct == null) {
                    throw IllegalArgumentException("Argument \"loungeProduct\" is marked as non-null but was passed a null value.")
                }
                if (!bundle.containsKey("parkingStartDate")) {
                    throw IllegalArgumentException("Required argument \"parkingStartDate\" is missing and does not have an android:defaultValue")
                } else {
                    // Presence was checked first because getLong returns 0 for a missing key
                    // rather than failing.
                    val parkingStartDate = bundle.getLong("parkingStartDate")
                    if (!bundle.containsKey("productId")) {
                        throw IllegalArgumentException("Required argument \"productId\" is missing and does not have an android:defaultValue")
                    } else {
                        val productId = bundle.getString("productId")
                        if (productId == null) {
                            throw IllegalArgumentException("Argument \"productId\" is marked as non-null but was passed a null value.")
                        }
                        if (!bundle.containsKey("purchasedProductId")) {
                            throw IllegalArgumentException("Required argument \"purchasedProductId\" is missing and does not have an android:defaultValue")
                        } else {
                            val purchasedProductId = bundle.getString("purchasedProductId")
                            if (purchasedProductId == null) {
                                throw IllegalArgumentException("Argument \"purchasedProductId\" is marked as non-null but was passed a null value.")
                            }
                            if (!bundle.containsKey("bookingId")) {
                                throw IllegalArgumentException("Required argument \"bookingId\" is missing and does not have an android:defaultValue")
                            } else {
                                val bookingId = bundle.getLong("bookingId")
                                if (!bundle.containsKey("variantId")) {
                                    throw IllegalArgumentException("Required argument \"variantId\" is missing and does not have an android:defaultValue")
                                } else {
                                    val variantId = bundle.getInt("variantId")
                                    if (!bundle.containsKey("links")) {
                                        throw IllegalArgumentException("Required argument \"links\" is missing and does not have an android:defaultValue")
                                    } else {
                                        // The key must exist, but its value may be null, which
                                        // gives null links instead of an error.
                                        val links = bundle.getParcelableArray("links")
                                        if (links != null) {
                                            // getParcelableArray returns Array<Parcelable>, which
                                            // cannot be cast to Array<ProductLink> as a whole, so
                                            // the elements are copied one by one into a list of
                                            // matching size.
                                            val _links: ArrayList<ProductLink> = ArrayList(links.size)
                                            var index = 0
                                            val count = links.size

                                            while(index < count) {
                                                // Each element is cast on its own, so an array of
                                                // two ProductLink values gives a two-element result,
                                                // while an element of another type throws
                                                // ClassCastException.
                                                _links.add(links[index] as ProductLink)
                                                ++index
                                            }

                                            val linksArray = _links.toTypedArray()
                                            return EditAirportLoungeFragmentArgs(loungeProduct, parkingStartDate, productId, purchasedProductId, bookingId, variantId, linksArray)
                                        } else {
                                            return EditAirportLoungeFragmentArgs(loungeProduct, parkingStartDate, productId, purchasedProductId, bookingId, variantId, null)
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
