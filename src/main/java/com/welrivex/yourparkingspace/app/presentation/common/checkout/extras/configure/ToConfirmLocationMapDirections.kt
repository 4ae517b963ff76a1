/*
 * Packages the inputs of the confirm-location map screen into one navigation action. The
 * companion's create builds a ToConfirmLocationMap. Its actionId selects the destination, and its
 * arguments getter writes each field into a new Bundle under a fixed string key. The Bundle is
 * rebuilt on every read of arguments, and the receiving screen must read values under these same
 * keys. A field type that is neither Parcelable nor Serializable makes the getter throw, but not
 * the constructor.
 */
package com.welrivex.yourparkingspace.app.presentation.common.checkout.extras.configure

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.google.android.gms.maps.model.LatLng
import com.welrivex.yourparkingspace.common.domain.ProductLink
import com.welrivex.yourparkingspace.domain.models.SpaceDetails
import com.welrivex.yourparkingspace.domain.models.ancillaryProducts.ProductConfiguration
import java.io.Serializable
import unnamed.ActionIds

class ToConfirmLocationMapDirections {
    /**
     * As a data class it gets generated equals and hashCode, but links is an array, so two
     * instances are equal only if they share the same array object.
     */
    data class ToConfirmLocationMap(
        val uberRideConfiguration: ProductConfiguration.UberRideConfiguration,
        val productId: String,
        val variantKey: String,
        val links: Array<ProductLink>?,
        val spaceDetails: SpaceDetails,
        val initialPosition: LatLng,
        val isPickup: Boolean
    ) : NavDirections {
        /**
         * Every instance carries the same action id, whatever isPickup or the other fields hold.
         */
        override val actionId: Int = ActionIds.toConfirmLocationMap

        override val arguments: Bundle
            get() {
                return Bundle().apply {
                    // The check is made on the declared class, not on the runtime value, so every
                    // call takes the same branch. Parcelable is tried first, so a type that
                    // implements both is stored as Parcelable.
                    if (Parcelable::class.java.isAssignableFrom(ProductConfiguration.UberRideConfiguration::class.java)) {
                        putParcelable("uberRideConfiguration", this@ToConfirmLocationMap.uberRideConfiguration as Parcelable)
                    } else if (Serializable::class.java.isAssignableFrom(ProductConfiguration.UberRideConfiguration::class.java)) {
                        putSerializable("uberRideConfiguration", this@ToConfirmLocationMap.uberRideConfiguration as Serializable)
                    } else {
                        // Thrown from the arguments getter, so it surfaces when navigation reads
                        // the arguments, not when the object is created.
                        throw UnsupportedOperationException(ProductConfiguration.UberRideConfiguration::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                    }
                    putString("productId", this@ToConfirmLocationMap.productId)
                    putString("variantKey", this@ToConfirmLocationMap.variantKey)
                    // links may be null; the key is still written, holding null, so the receiver
                    // must handle a missing array.
                    putParcelableArray("links", this@ToConfirmLocationMap.links)
                    // Same Parcelable-then-Serializable choice as above, applied to the space
                    // details.
                    if (Parcelable::class.java.isAssignableFrom(SpaceDetails::class.java)) {
                        putParcelable("spaceDetails", this@ToConfirmLocationMap.spaceDetails as Parcelable)
                    } else if (Serializable::class.java.isAssignableFrom(SpaceDetails::class.java)) {
                        putSerializable("spaceDetails", this@ToConfirmLocationMap.spaceDetails as Serializable)
                    } else {
                        throw UnsupportedOperationException(SpaceDetails::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                    }
                    if (Parcelable::class.java.isAssignableFrom(LatLng::class.java)) {
                        putParcelable("initialPosition", this@ToConfirmLocationMap.initialPosition as Parcelable)
                    } else if (Serializable::class.java.isAssignableFrom(LatLng::class.java)) {
                        putSerializable("initialPosition", this@ToConfirmLocationMap.initialPosition as Serializable)
                    } else {
                        throw UnsupportedOperationException(LatLng::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                    }
                    // Stored as a primitive, so the key is always present with true or false.
                    putBoolean("isPickup", this@ToConfirmLocationMap.isPickup)
                }
            }
    }

    companion object {
        fun create(
            uberRideConfiguration: ProductConfiguration.UberRideConfiguration,
            productId: String,
            variantKey: String,
            links: Array<ProductLink>?,
            spaceDetails: SpaceDetails,
            initialPosition: LatLng,
            isPickup: Boolean
        ): NavDirections {
            // The declared return type is NavDirections, so callers see only actionId and
            // arguments, not the individual fields.
            return ToConfirmLocationMap(uberRideConfiguration, productId, variantKey, links, spaceDetails, initialPosition, isPickup)
        }
    }
}
