/*
 * Declares the two navigation actions the add-extras screen can take, each a data class that pairs
 * a fixed action id with the arguments for its destination. The companion's factory functions only
 * construct these classes and return them typed as NavDirections. Each arguments getter builds a
 * new Bundle on every access. Single objects go in as Parcelable or Serializable, chosen by a
 * run-time interface check, and arrays are written with putParcelableArray.
 */
package com.welrivex.yourparkingspace.app.presentation.bookings.details.extras.add

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.welrivex.yourparkingspace.app.R
import com.welrivex.yourparkingspace.common.domain.ProductLink
import com.welrivex.yourparkingspace.domain.models.ancillaryProducts.ProductConfiguration.UberRideConfiguration
import com.welrivex.yourparkingspace.domain.models.ancillaryProducts.ProductVariant
import com.welrivex.yourparkingspace.domain.models.booking.Booking
import java.io.Serializable

/**
 * The private constructor means the outer class is only a holder for the nested actions and
 * factories and cannot be instantiated from outside.
 */
class AddBookingExtrasFragmentDirections private constructor() {
    data class ToConfigureUber(
        val uberRideConfiguration: UberRideConfiguration,
        val productId: String,
        val variantKey: String,
        val links: Array<ProductLink>?
    ) : NavDirections {
        override val actionId: Int = R.id.toConfigureUber

        /**
         * Rebuilt on every read. uberRideConfiguration is stored as Parcelable when its class
         * implements it, otherwise as Serializable, otherwise UnsupportedOperationException is
         * thrown.
         */
        override val arguments: Bundle
            @Suppress("UNCHECKED_CAST")
            get() {
                val result = Bundle()
                if (Parcelable::class.java.isAssignableFrom(UberRideConfiguration::class.java)) {
                    result.putParcelable("uberRideConfiguration", this.uberRideConfiguration as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(UberRideConfiguration::class.java)) {
                    result.putSerializable("uberRideConfiguration", this.uberRideConfiguration as Serializable)
                } else {
                    throw UnsupportedOperationException(UberRideConfiguration::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
                }
                result.putString("productId", this.productId)
                result.putString("variantKey", this.variantKey)
                // links is optional. A null array is written under the key as null. A non-null
                // array must hold Parcelable elements or the array cast throws ClassCastException.
                result.putParcelableArray("links", this.links as Array<Parcelable>?)
                return result
            }
    }

    data class ToConfirmAndPayExtras(
        val spaceTitle: String,
        val booking: Booking,
        val selectedVariants: Array<ProductVariant>
    ) : NavDirections {
        override val actionId: Int = R.id.toConfirmAndPayExtras

        /**
         * Uses the same Parcelable-then-Serializable test as ToConfigureUber, applied to booking.
         * spaceTitle is written as a plain string.
         */
        override val arguments: Bundle
            @Suppress("UNCHECKED_CAST")
            get() {
                val result = Bundle()
                result.putString("spaceTitle", this.spaceTitle)
                if (Parcelable::class.java.isAssignableFrom(Booking::class.java)) {
                    result.putParcelable("booking", this.booking as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(Booking::class.java)) {
                    result.putSerializable("booking", this.booking as Serializable)
                } else {
                    throw UnsupportedOperationException(Booking::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
                }

                // selectedVariants is required, so it is cast to a non-null Array<Parcelable>. The
                // cast fails at run time if ProductVariant is not Parcelable.
                result.putParcelableArray("selectedVariants", this.selectedVariants as Array<Parcelable>)
                return result
            }
    }

    companion object {
        /**
         * Returns the action typed as NavDirections, so callers see only actionId and arguments.
         */
        fun toConfigureUber(
            uberRideConfiguration: UberRideConfiguration,
            productId: String,
            variantKey: String,
            links: Array<ProductLink>?
        ): NavDirections = ToConfigureUber(uberRideConfiguration, productId, variantKey, links)

        fun toConfirmAndPayExtras(spaceTitle: String, booking: Booking, selectedVariants: Array<ProductVariant>): NavDirections =
            ToConfirmAndPayExtras(spaceTitle, booking, selectedVariants)
    }
}
