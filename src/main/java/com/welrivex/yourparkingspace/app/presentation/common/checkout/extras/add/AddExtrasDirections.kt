/*
 * Describes five navigation actions that leave the add-extras step and packs each action's
 * arguments into an Android Bundle. Each nested data class implements NavDirections: it pairs a
 * fixed action id from ActionIds with a Bundle that its arguments getter builds on every read. The
 * companion object's factory functions are the entry points; they return the plain NavDirections
 * type, so callers never handle the concrete class. The navigation layer reads actionId and
 * arguments, and only that read can fail: when a declared type is neither Parcelable nor
 * Serializable, it throws UnsupportedOperationException.
 */
package com.welrivex.yourparkingspace.app.presentation.common.checkout.extras.add

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.google.android.gms.maps.model.LatLng
import com.welrivex.yourparkingspace.app.presentation.common.checkout.extras.configure.models.UberQuoteExpiryParams
import com.welrivex.yourparkingspace.app.presentation.common.checkout.models.LongTermParkingDetails
import com.welrivex.yourparkingspace.app.presentation.common.checkout.models.VehicleSelectionDetails
import com.welrivex.yourparkingspace.app.presentation.common.checkout.selectParking.models.BookingQuote
import com.welrivex.yourparkingspace.app.presentation.common.checkout.selectParking.models.ShortTermSession
import com.welrivex.yourparkingspace.common.domain.ProductLink
import com.welrivex.yourparkingspace.data.space.api.models.ReservationRequest
import com.welrivex.yourparkingspace.domain.models.SpaceDetails
import com.welrivex.yourparkingspace.domain.models.ancillaryProducts.ProductConfiguration
import java.io.Serializable
import unnamed.ActionIds

/**
 * Serves only as a namespace for the action classes and the companion factories, and holds no
 * state of its own.
 */
class AddExtrasDirections {
    /**
     * Carries a fast-track product configuration plus the product id, variant key and optional
     * links. It writes exactly four bundle entries under keys that match its property names.
     */
    data class ToConfigureFastTrack(
        val fastTrackConfiguration: ProductConfiguration.FastTrackConfiguration,
        val productId: String,
        val variantKey: String,
        val links: Array<out ProductLink>?
    ) : NavDirections {
        /**
         * The id tells the navigation graph which action to run, so it must stay paired with the
         * argument keys below.
         */
        override val actionId = ActionIds.toConfigureFastTrack

        /**
         * The casts below are written against a declared type that the compiler cannot prove is
         * Parcelable or Serializable, so the warning is silenced; the isAssignableFrom checks pick
         * the cast that matches.
         */
        @Suppress("CAST_NEVER_SUCCEEDS")
        override val arguments: Bundle
            get() {
                // A fresh Bundle is built on each read of arguments, so changing one returned
                // bundle never affects the next.
                val result = Bundle()
                // The check tests the declared class, not the runtime object, so the same branch
                // is taken for every instance. Parcelable wins when a type is both Parcelable and
                // Serializable.
                if (Parcelable::class.java.isAssignableFrom(ProductConfiguration.FastTrackConfiguration::class.java)) {
                    result.putParcelable("fastTrackConfiguration", this.fastTrackConfiguration as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(ProductConfiguration.FastTrackConfiguration::class.java)) {
                    result.putSerializable("fastTrackConfiguration", this.fastTrackConfiguration as Serializable)
                } else {
                    // Reached only when the declared type is neither Parcelable nor Serializable,
                    // and it then fails every read of arguments. Constructing the object still
                    // succeeds.
                    throw UnsupportedOperationException(ProductConfiguration.FastTrackConfiguration::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                // A reader of this Bundle gets each value back only under the identical key
                // string, so renaming a key here breaks the receiving side.
                result.putString("productId", this.productId)
                result.putString("variantKey", this.variantKey)
                // A null links array is still stored under "links", with null as its value, rather
                // than the key being left out.
                result.putParcelableArray("links", this.links)
                return result
            }
    }

    /**
     * Mirrors the fast-track action but carries an airport-lounge configuration, with the same
     * four-entry layout and the same null handling for links.
     */
    data class ToConfigureAirportLounge(
        val airportLoungeConfiguration: ProductConfiguration.AirportLoungeConfiguration,
        val productId: String,
        val variantKey: String,
        val links: Array<out ProductLink>?
    ) : NavDirections {
        /**
         * This is a separate action id from the fast-track one, even though both bundles share the
         * productId, variantKey and links keys.
         */
        override val actionId = ActionIds.toConfigureAirportLounge

        @Suppress("CAST_NEVER_SUCCEEDS")
        override val arguments: Bundle
            get() {
                val result = Bundle()
                // The configuration is stored under its own key, "airportLoungeConfiguration", so
                // a reader looking for the fast-track key will not find it here.
                if (Parcelable::class.java.isAssignableFrom(ProductConfiguration.AirportLoungeConfiguration::class.java)) {
                    result.putParcelable("airportLoungeConfiguration", this.airportLoungeConfiguration as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(ProductConfiguration.AirportLoungeConfiguration::class.java)) {
                    result.putSerializable("airportLoungeConfiguration", this.airportLoungeConfiguration as Serializable)
                } else {
                    throw UnsupportedOperationException(ProductConfiguration.AirportLoungeConfiguration::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                // These three entries are written the same way as in the fast-track action.
                result.putString("productId", this.productId)
                result.putString("variantKey", this.variantKey)
                result.putParcelableArray("links", this.links)
                return result
            }
    }

    /**
     * Carries a ride configuration, the product id, variant key and links, plus the SpaceDetails
     * of the booked space. That makes five bundle entries.
     */
    data class ToConfigureUber(
        val uberRideConfiguration: ProductConfiguration.UberRideConfiguration,
        val productId: String,
        val variantKey: String,
        val links: Array<out ProductLink>?,
        val spaceDetails: SpaceDetails
    ) : NavDirections {
        /**
         * This action id is distinct from toConfirmLocationMap, even though that action carries a
         * superset of these arguments.
         */
        override val actionId = ActionIds.toConfigureUber

        @Suppress("CAST_NEVER_SUCCEEDS")
        override val arguments: Bundle
            get() {
                val result = Bundle()
                if (Parcelable::class.java.isAssignableFrom(ProductConfiguration.UberRideConfiguration::class.java)) {
                    result.putParcelable("uberRideConfiguration", this.uberRideConfiguration as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(ProductConfiguration.UberRideConfiguration::class.java)) {
                    result.putSerializable("uberRideConfiguration", this.uberRideConfiguration as Serializable)
                } else {
                    throw UnsupportedOperationException(ProductConfiguration.UberRideConfiguration::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                result.putString("productId", this.productId)
                result.putString("variantKey", this.variantKey)
                result.putParcelableArray("links", this.links)
                // SpaceDetails goes through the same Parcelable-then-Serializable selection. This
                // is a second point where reading arguments can throw, after the configuration
                // check above.
                if (Parcelable::class.java.isAssignableFrom(SpaceDetails::class.java)) {
                    result.putParcelable("spaceDetails", this.spaceDetails as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(SpaceDetails::class.java)) {
                    result.putSerializable("spaceDetails", this.spaceDetails as Serializable)
                } else {
                    throw UnsupportedOperationException(SpaceDetails::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                return result
            }
    }

    /**
     * Repeats the ride-configuration arguments and adds a map starting position and a pickup flag.
     * That yields seven entries in total: the five of the configure action, then initialPosition
     * and isPickup.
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
        override val actionId = ActionIds.toConfirmLocationMap

        @Suppress("CAST_NEVER_SUCCEEDS")
        override val arguments: Bundle
            get() {
                val result = Bundle()
                if (Parcelable::class.java.isAssignableFrom(ProductConfiguration.UberRideConfiguration::class.java)) {
                    result.putParcelable("uberRideConfiguration", this.uberRideConfiguration as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(ProductConfiguration.UberRideConfiguration::class.java)) {
                    result.putSerializable("uberRideConfiguration", this.uberRideConfiguration as Serializable)
                } else {
                    throw UnsupportedOperationException(ProductConfiguration.UberRideConfiguration::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                result.putString("productId", this.productId)
                result.putString("variantKey", this.variantKey)
                result.putParcelableArray("links", this.links)
                if (Parcelable::class.java.isAssignableFrom(SpaceDetails::class.java)) {
                    result.putParcelable("spaceDetails", this.spaceDetails as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(SpaceDetails::class.java)) {
                    result.putSerializable("spaceDetails", this.spaceDetails as Serializable)
                } else {
                    throw UnsupportedOperationException(SpaceDetails::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                // LatLng is from the Google Maps library and implements Parcelable, so this first
                // branch is the one that runs.
                if (Parcelable::class.java.isAssignableFrom(LatLng::class.java)) {
                    result.putParcelable("initialPosition", this.initialPosition as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(LatLng::class.java)) {
                    result.putSerializable("initialPosition", this.initialPosition as Serializable)
                } else {
                    throw UnsupportedOperationException(LatLng::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                // A Boolean is stored directly with no type check, so the value false is still
                // written under the key.
                result.putBoolean("isPickup", this.isPickup)
                return result
            }
    }

    /**
     * Gathers the whole booking state needed to confirm and pay: space, vehicle, parking sessions
     * or long-term details, quote, promo code, login flag, reservation request, a destination id
     * to pop to and optional quote-expiry parameters. It writes all ten keys on every read.
     */
    data class ToConfirmAndPayFromExtras(
        val spaceDetails: SpaceDetails,
        val vehicleSelectionDetails: VehicleSelectionDetails,
        val shortTermParkingSessions: Array<out ShortTermSession>?,
        val longTermParkingDetails: LongTermParkingDetails?,
        val bookingQuote: BookingQuote,
        val promoCode: String?,
        val isLoggedIn: Boolean,
        val reservationRequest: ReservationRequest,
        val popToDestination: Int,
        val quoteExpiryParams: UberQuoteExpiryParams?
    ) : NavDirections {
        /**
         * This action id pairs with a ten-argument bundle, so adding or removing a property here
         * changes what the receiving side can read.
         */
        override val actionId = ActionIds.toConfirmAndPayFromExtras

        @Suppress("CAST_NEVER_SUCCEEDS")
        override val arguments: Bundle
            get() {
                val result = Bundle()
                // Six object-typed arguments each pass through the same Parcelable/Serializable
                // check, in declaration order. The first unsupported type in that order is the one
                // named in the exception.
                if (Parcelable::class.java.isAssignableFrom(SpaceDetails::class.java)) {
                    result.putParcelable("spaceDetails", this.spaceDetails as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(SpaceDetails::class.java)) {
                    result.putSerializable("spaceDetails", this.spaceDetails as Serializable)
                } else {
                    throw UnsupportedOperationException(SpaceDetails::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (Parcelable::class.java.isAssignableFrom(VehicleSelectionDetails::class.java)) {
                    result.putParcelable("vehicleSelectionDetails", this.vehicleSelectionDetails as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(VehicleSelectionDetails::class.java)) {
                    result.putSerializable("vehicleSelectionDetails", this.vehicleSelectionDetails as Serializable)
                } else {
                    throw UnsupportedOperationException(VehicleSelectionDetails::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                // Like links in the other actions, a null session array is still written as a key
                // mapped to null.
                result.putParcelableArray("shortTermParkingSessions", this.shortTermParkingSessions)
                // The nullable casts (Parcelable? and Serializable?) let a null value through
                // without a cast failure. For example, a booking with no long-term details still
                // gets a "longTermParkingDetails" entry holding null.
                if (Parcelable::class.java.isAssignableFrom(LongTermParkingDetails::class.java)) {
                    result.putParcelable("longTermParkingDetails", this.longTermParkingDetails as Parcelable?)
                } else if (Serializable::class.java.isAssignableFrom(LongTermParkingDetails::class.java)) {
                    result.putSerializable("longTermParkingDetails", this.longTermParkingDetails as Serializable?)
                } else {
                    throw UnsupportedOperationException(LongTermParkingDetails::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (Parcelable::class.java.isAssignableFrom(BookingQuote::class.java)) {
                    result.putParcelable("bookingQuote", this.bookingQuote as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(BookingQuote::class.java)) {
                    result.putSerializable("bookingQuote", this.bookingQuote as Serializable)
                } else {
                    throw UnsupportedOperationException(BookingQuote::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                // A null promo code is stored as a null String under "promoCode", so the key is
                // always present.
                result.putString("promoCode", this.promoCode)
                result.putBoolean("isLoggedIn", this.isLoggedIn)
                if (Parcelable::class.java.isAssignableFrom(ReservationRequest::class.java)) {
                    result.putParcelable("reservationRequest", this.reservationRequest as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(ReservationRequest::class.java)) {
                    result.putSerializable("reservationRequest", this.reservationRequest as Serializable)
                } else {
                    throw UnsupportedOperationException(ReservationRequest::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                // The Int is copied through unchanged; this class attaches no meaning to it.
                result.putInt("popToDestination", this.popToDestination)
                // Nullable like longTermParkingDetails, so a booking without expiry parameters
                // stores null under "quoteExpiryParams".
                if (Parcelable::class.java.isAssignableFrom(UberQuoteExpiryParams::class.java)) {
                    result.putParcelable("quoteExpiryParams", this.quoteExpiryParams as Parcelable?)
                } else if (Serializable::class.java.isAssignableFrom(UberQuoteExpiryParams::class.java)) {
                    result.putSerializable("quoteExpiryParams", this.quoteExpiryParams as Serializable?)
                } else {
                    throw UnsupportedOperationException(UberQuoteExpiryParams::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                // With every argument set, the returned bundle holds exactly ten keys.
                return result
            }
    }

    /**
     * Each factory only forwards its parameters in order to the matching data class constructor,
     * and does no checking.
     */
    companion object {
        /**
         * Returning NavDirections instead of the concrete class keeps callers tied only to
         * actionId and arguments.
         */
        fun toConfigureFastTrack(
            fastTrackConfiguration: ProductConfiguration.FastTrackConfiguration,
            productId: String,
            variantKey: String,
            links: Array<out ProductLink>?
        ): NavDirections = ToConfigureFastTrack(
            fastTrackConfiguration,
            productId,
            variantKey,
            links
        )

        fun toConfigureAirportLounge(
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
         * The parameter order matches the ToConfigureUber constructor one to one. Because
         * productId and variantKey are both Strings, swapping them would still compile.
         */
        fun toConfigureUber(
            uberRideConfiguration: ProductConfiguration.UberRideConfiguration,
            productId: String,
            variantKey: String,
            links: Array<out ProductLink>?,
            spaceDetails: SpaceDetails
        ): NavDirections = ToConfigureUber(
            uberRideConfiguration,
            productId,
            variantKey,
            links,
            spaceDetails
        )

        /**
         * It takes the same five leading parameters as toConfigureUber, followed by
         * initialPosition and isPickup.
         */
        fun toConfirmLocationMap(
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

        /**
         * With ten positional parameters, including two nullable arrays or objects and several
         * Strings and Booleans, named arguments at call sites keep values from landing in the
         * wrong slot.
         */
        fun toConfirmAndPayFromExtras(
            spaceDetails: SpaceDetails,
            vehicleSelectionDetails: VehicleSelectionDetails,
            shortTermParkingSessions: Array<out ShortTermSession>?,
            longTermParkingDetails: LongTermParkingDetails?,
            bookingQuote: BookingQuote,
            promoCode: String?,
            isLoggedIn: Boolean,
            reservationRequest: ReservationRequest,
            popToDestination: Int,
            quoteExpiryParams: UberQuoteExpiryParams?
        ): NavDirections = ToConfirmAndPayFromExtras(
            spaceDetails,
            vehicleSelectionDetails,
            shortTermParkingSessions,
            longTermParkingDetails,
            bookingQuote,
            promoCode,
            isLoggedIn,
            reservationRequest,
            popToDestination,
            quoteExpiryParams
        )
    }
}
