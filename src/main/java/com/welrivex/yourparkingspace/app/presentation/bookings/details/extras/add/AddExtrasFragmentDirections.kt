/*
 * Describes the navigation actions that lead away from the add-extras screen. Each nested data
 * class pairs an action id with the arguments its destination expects, and the companion's create
 * functions build these classes. A caller gets a NavDirections from a create function and passes
 * it to the navigation controller, which reads actionId and then arguments. The arguments getter
 * copies the stored fields into a fresh Bundle under fixed string keys, choosing putParcelable or
 * putSerializable for each object by its declared type. The classes share no state; the key
 * strings are the contract with the receiving destinations.
 */
package com.welrivex.yourparkingspace.app.presentation.bookings.details.extras.add

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.google.android.gms.maps.model.LatLng
import com.welrivex.yourparkingspace.app.presentation.common.checkout.extras.configure.models.UberQuoteExpiryParams
import com.welrivex.yourparkingspace.common.domain.ProductLink
import com.welrivex.yourparkingspace.domain.models.SpaceDetails
import com.welrivex.yourparkingspace.domain.models.ancillaryProducts.ProductConfiguration
import com.welrivex.yourparkingspace.domain.models.ancillaryProducts.ProductVariant
import com.welrivex.yourparkingspace.domain.models.booking.Booking
import java.io.Serializable
import unnamed.NavActionIds

class AddExtrasFragmentDirections {
    /**
     * Each factory returns the interface type NavDirections, so callers depend only on actionId
     * and arguments. Each passes its parameters to the constructor unchanged and in declaration
     * order.
     */
    companion object {
        fun createToConfigureAirportLounge(
            airportLoungeConfiguration: ProductConfiguration.AirportLoungeConfiguration,
            productId: String,
            variantKey: String,
            links: Array<out ProductLink>?
        ): NavDirections = ToConfigureAirportLounge(
            airportLoungeConfiguration,
            productId,
            variantKey,
            links
        )

        /**
         * Needs spaceDetails in addition to the four arguments shared with the lounge and
         * fast-track actions.
         */
        fun createToConfigureUber(
            uberRideConfiguration: ProductConfiguration.UberRideConfiguration,
            productId: String,
            variantKey: String,
            links: Array<out ProductLink>?,
            spaceDetails: SpaceDetails
        ): NavDirections = ToConfigureUber(uberRideConfiguration, productId, variantKey, links, spaceDetails)

        fun createToConfigureFastTrack(
            fastTrackConfiguration: ProductConfiguration.FastTrackConfiguration,
            productId: String,
            variantKey: String,
            links: Array<out ProductLink>?
        ): NavDirections = ToConfigureFastTrack(fastTrackConfiguration, productId, variantKey, links)

        /**
         * The booking and the chosen variants go to the confirm-and-pay step. quoteExpiryParams
         * may be null.
         */
        fun createToConfirmAndPayExtras(
            spaceTitle: String,
            allowPaypal: Boolean,
            booking: Booking,
            selectedVariants: Array<out ProductVariant>,
            quoteExpiryParams: UberQuoteExpiryParams?
        ): NavDirections = ToConfirmAndPayExtras(
            spaceTitle,
            allowPaypal,
            booking,
            selectedVariants,
            quoteExpiryParams
        )

        /**
         * Takes the ride arguments, then the map's starting position and the pickup flag.
         * productId and variantKey are both String, so passing them in swapped order still
         * compiles and produces wrong arguments.
         */
        fun createToConfirmLocationMap(
            uberRideConfiguration: ProductConfiguration.UberRideConfiguration,
            productId: String,
            variantKey: String,
            links: Array<out ProductLink>?,
            spaceDetails: SpaceDetails,
            initialPosition: LatLng,
            isPickup: Boolean
        ): NavDirections = ToConfirmLocationMap(
            uberRideConfiguration,
            productId,
            variantKey,
            links,
            spaceDetails,
            initialPosition,
            isPickup
        )
    }

    /**
     * Array properties in a data class compare by reference in equals and hashCode. Two instances
     * holding equal but distinct links arrays are therefore unequal.
     */
    data class ToConfigureAirportLounge(
        val airportLoungeConfiguration: ProductConfiguration.AirportLoungeConfiguration,
        val productId: String,
        val variantKey: String,
        val links: Array<out ProductLink>?
    ) : NavDirections {
        /**
         * Set once per instance. It must name an action reachable from the current destination in
         * the navigation graph, or navigating with this object fails.
         */
        override val actionId: Int = NavActionIds.toConfigureAirportLounge

        /**
         * Builds a new Bundle on every read, so edits to a returned Bundle are not kept. Each key
         * equals the matching property name, which is what the destination reads.
         */
        override val arguments: Bundle
            get() {
                val result = Bundle()
                // The check tests the declared class, not the runtime value, so every call takes
                // the same branch. If AirportLoungeConfiguration implements both Parcelable and
                // Serializable, only putParcelable is ever used.
                if (Parcelable::class.java.isAssignableFrom(ProductConfiguration.AirportLoungeConfiguration::class.java)) {
                    result.putParcelable("airportLoungeConfiguration", this.airportLoungeConfiguration as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(ProductConfiguration.AirportLoungeConfiguration::class.java)) {
                    result.putSerializable("airportLoungeConfiguration", this.airportLoungeConfiguration as Serializable)
                } else {
                    // Reached only when the declared type implements neither interface. The
                    // failure appears when arguments is read, not when the directions object is
                    // created.
                    throw UnsupportedOperationException(ProductConfiguration.AirportLoungeConfiguration::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
                result.putString("productId", this.productId)
                result.putString("variantKey", this.variantKey)
                // A null links array is stored as a null value under the key, so the receiver must
                // treat links as optional. The elements must be Parcelable for this call to accept
                // the array.
                result.putParcelableArray("links", this.links)
                return result
            }
    }

    /**
     * Same argument layout as ToConfigureAirportLounge. Only the configuration key,
     * fastTrackConfiguration, and the action id differ.
     */
    data class ToConfigureFastTrack(
        val fastTrackConfiguration: ProductConfiguration.FastTrackConfiguration,
        val productId: String,
        val variantKey: String,
        val links: Array<out ProductLink>?
    ) : NavDirections {
        override val actionId: Int = NavActionIds.toConfigureFastTrack

        override val arguments: Bundle
            get() {
                val result = Bundle()
                if (Parcelable::class.java.isAssignableFrom(ProductConfiguration.FastTrackConfiguration::class.java)) {
                    result.putParcelable("fastTrackConfiguration", this.fastTrackConfiguration as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(ProductConfiguration.FastTrackConfiguration::class.java)) {
                    result.putSerializable("fastTrackConfiguration", this.fastTrackConfiguration as Serializable)
                } else {
                    throw UnsupportedOperationException(ProductConfiguration.FastTrackConfiguration::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
                result.putString("productId", this.productId)
                result.putString("variantKey", this.variantKey)
                result.putParcelableArray("links", this.links)
                return result
            }
    }

    /**
     * Writes the four configuration arguments first, then spaceDetails. Both objects go through
     * the Parcelable-then-Serializable check, so either type on its own can make arguments throw.
     */
    data class ToConfigureUber(
        val uberRideConfiguration: ProductConfiguration.UberRideConfiguration,
        val productId: String,
        val variantKey: String,
        val links: Array<out ProductLink>?,
        val spaceDetails: SpaceDetails
    ) : NavDirections {
        override val actionId: Int = NavActionIds.toConfigureUber

        override val arguments: Bundle
            get() {
                val result = Bundle()
                if (Parcelable::class.java.isAssignableFrom(ProductConfiguration.UberRideConfiguration::class.java)) {
                    result.putParcelable("uberRideConfiguration", this.uberRideConfiguration as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(ProductConfiguration.UberRideConfiguration::class.java)) {
                    result.putSerializable("uberRideConfiguration", this.uberRideConfiguration as Serializable)
                } else {
                    throw UnsupportedOperationException(ProductConfiguration.UberRideConfiguration::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
                result.putString("productId", this.productId)
                result.putString("variantKey", this.variantKey)
                result.putParcelableArray("links", this.links)
                // spaceDetails is non-null here, so the cast cannot fail on null. The branch again
                // depends only on the declared SpaceDetails class.
                if (Parcelable::class.java.isAssignableFrom(SpaceDetails::class.java)) {
                    result.putParcelable("spaceDetails", this.spaceDetails as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(SpaceDetails::class.java)) {
                    result.putSerializable("spaceDetails", this.spaceDetails as Serializable)
                } else {
                    throw UnsupportedOperationException(SpaceDetails::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
                return result
            }
    }

    /**
     * quoteExpiryParams is the only nullable object argument in this file. The other values are
     * required and are always written.
     */
    data class ToConfirmAndPayExtras(
        val spaceTitle: String,
        val allowPaypal: Boolean,
        val booking: Booking,
        val selectedVariants: Array<out ProductVariant>,
        val quoteExpiryParams: UberQuoteExpiryParams?
    ) : NavDirections {
        override val actionId: Int = NavActionIds.toConfirmAndPayExtras

        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putString("spaceTitle", this.spaceTitle)
                result.putBoolean("allowPaypal", this.allowPaypal)
                // Booking is written after the title and flag. The order of puts does not matter
                // to a Bundle; only the keys do.
                if (Parcelable::class.java.isAssignableFrom(Booking::class.java)) {
                    result.putParcelable("booking", this.booking as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(Booking::class.java)) {
                    result.putSerializable("booking", this.booking as Serializable)
                } else {
                    throw UnsupportedOperationException(Booking::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
                // selectedVariants is non-null, but an empty array is still written and arrives at
                // the destination as an empty array.
                result.putParcelableArray("selectedVariants", this.selectedVariants)
                // When quoteExpiryParams is null, the cast to a nullable type succeeds and the key
                // is stored with a null value rather than left out. The receiver therefore finds
                // the key present but null.
                if (Parcelable::class.java.isAssignableFrom(UberQuoteExpiryParams::class.java)) {
                    result.putParcelable("quoteExpiryParams", this.quoteExpiryParams as Parcelable?)
                } else if (Serializable::class.java.isAssignableFrom(UberQuoteExpiryParams::class.java)) {
                    result.putSerializable(
                        "quoteExpiryParams",
                        this.quoteExpiryParams as Serializable?
                    )
                } else {
                    throw UnsupportedOperationException(UberQuoteExpiryParams::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
                return result
            }
    }

    /**
     * Holds the same arguments as ToConfigureUber plus initialPosition and isPickup. The five
     * shared arguments use identical keys, so a destination reading both actions can use the same
     * key names.
     */
    data class ToConfirmLocationMap(
        val uberRideConfiguration: ProductConfiguration.UberRideConfiguration,
        val productId: String,
        val variantKey: String,
        val links: Array<out ProductLink>?,
        val spaceDetails: SpaceDetails,
        val initialPosition: LatLng,
        val isPickup: Boolean
    ) : NavDirections {
        override val actionId: Int = NavActionIds.toConfirmLocationMap

        override val arguments: Bundle
            get() {
                val result = Bundle()
                if (Parcelable::class.java.isAssignableFrom(ProductConfiguration.UberRideConfiguration::class.java)) {
                    result.putParcelable("uberRideConfiguration", this.uberRideConfiguration as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(ProductConfiguration.UberRideConfiguration::class.java)) {
                    result.putSerializable("uberRideConfiguration", this.uberRideConfiguration as Serializable)
                } else {
                    throw UnsupportedOperationException(ProductConfiguration.UberRideConfiguration::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
                result.putString("productId", this.productId)
                result.putString("variantKey", this.variantKey)
                result.putParcelableArray("links", this.links)
                if (Parcelable::class.java.isAssignableFrom(SpaceDetails::class.java)) {
                    result.putParcelable("spaceDetails", this.spaceDetails as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(SpaceDetails::class.java)) {
                    result.putSerializable("spaceDetails", this.spaceDetails as Serializable)
                } else {
                    throw UnsupportedOperationException(SpaceDetails::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
                // LatLng from the Google Maps library implements Parcelable, so the putParcelable
                // branch is the one taken.
                if (Parcelable::class.java.isAssignableFrom(LatLng::class.java)) {
                    result.putParcelable("initialPosition", this.initialPosition as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(LatLng::class.java)) {
                    result.putSerializable("initialPosition", this.initialPosition as Serializable)
                } else {
                    throw UnsupportedOperationException(LatLng::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
                // Stored as a primitive boolean. A receiver reading a missing key with getBoolean
                // gets false, so false and absent cannot be told apart.
                result.putBoolean("isPickup", this.isPickup)
                return result
            }
    }
}
