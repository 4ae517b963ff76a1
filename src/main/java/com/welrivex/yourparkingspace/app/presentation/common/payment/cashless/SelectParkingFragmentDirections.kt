/*
 * Builds the navigation actions that leave the parking-selection screen for four destinations:
 * space extras, adding a vehicle, adding a new vehicle in the cashless flow, and confirm-and-pay.
 * Each companion factory passes its arguments unchanged into a matching NavDirections data class.
 * Each class pairs a fixed action id with an arguments getter that packs every field into a new
 * Bundle, keyed by the property name, so the receiving screen must read those same keys. Object
 * fields go in as Parcelable or Serializable, chosen by a runtime type check. The extras and
 * confirm routes carry the same booking state, and confirm swaps the available products for the
 * selected variants.
 */
package com.welrivex.yourparkingspace.app.presentation.common.payment.cashless

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.welrivex.yourparkingspace.R
import com.welrivex.yourparkingspace.app.presentation.common.payment.cashless.confirm.LongTermParkingDetails
import com.welrivex.yourparkingspace.app.presentation.common.payment.cashless.confirm.VehicleSelectionDetails
import com.welrivex.yourparkingspace.app.presentation.common.payment.cashless.models.BookingQuote
import com.welrivex.yourparkingspace.app.presentation.common.payment.cashless.models.ShortTermSession
import com.welrivex.yourparkingspace.data.space.api.models.ReservationRequest
import com.welrivex.yourparkingspace.domain.models.SpaceDetails
import com.welrivex.yourparkingspace.domain.models.Vehicle
import com.welrivex.yourparkingspace.domain.models.VehicleData
import com.welrivex.yourparkingspace.domain.models.ancillaryProducts.Product
import com.welrivex.yourparkingspace.domain.models.ancillaryProducts.ProductVariant
import java.io.Serializable

@Suppress("unused")
class SelectParkingFragmentDirections private constructor() {
    companion object {
        /**
         * Returns the direction to the extras screen. Either parking-session argument may be null,
         * and the argument order here matches the data class constructor one for one.
         */
        fun toSelectSpaceExtras(
            availableProducts: Array<Product>,
            spaceDetails: SpaceDetails,
            vehicleSelectionDetails: VehicleSelectionDetails,
            shortTermParkingSessions: Array<ShortTermSession>?,
            longTermParkingDetails: LongTermParkingDetails?,
            bookingQuote: BookingQuote,
            promoCode: String?,
            isLoggedIn: Boolean,
            reservationRequest: ReservationRequest,
            popToDestination: Int
        ): NavDirections = ToSelectSpaceExtras(
            availableProducts,
            spaceDetails,
            vehicleSelectionDetails,
            shortTermParkingSessions,
            longTermParkingDetails,
            bookingQuote,
            promoCode,
            isLoggedIn,
            reservationRequest,
            popToDestination
        )

        /**
         * Wraps vehicle data, the vrn string and the first-vehicle flag into the add-vehicle
         * direction without changing them.
         */
        fun toAddVehicle(
            vehicleData: VehicleData,
            vrn: String,
            isFirstVehicle: Boolean,
            popToDestination: Int
        ): NavDirections = ToAddVehicle(vehicleData, vrn, isFirstVehicle, popToDestination)

        /**
         * Both flags default to false, so callers can omit them. The data class repeats the same
         * defaults, so building it directly gives the same result.
         */
        fun toAddNewVehicleCashless(
            popToDestinationId: Int,
            existingVehicles: Array<Vehicle>,
            skipDialog: Boolean = false,
            fromAccount: Boolean = false
        ): NavDirections = ToAddNewVehicleCashless(popToDestinationId, existingVehicles, skipDialog, fromAccount)

        /**
         * Takes the same booking state as toSelectSpaceExtras, except there is no product list and
         * the chosen variants come last.
         */
        fun toConfirmAndPay(
            spaceDetails: SpaceDetails,
            vehicleSelectionDetails: VehicleSelectionDetails,
            shortTermParkingSessions: Array<ShortTermSession>?,
            longTermParkingDetails: LongTermParkingDetails?,
            bookingQuote: BookingQuote,
            promoCode: String?,
            isLoggedIn: Boolean,
            reservationRequest: ReservationRequest,
            popToDestination: Int,
            selectedProductVariants: Array<ProductVariant>
        ): NavDirections = ToConfirmAndPay(
            spaceDetails,
            vehicleSelectionDetails,
            shortTermParkingSessions,
            longTermParkingDetails,
            bookingQuote,
            promoCode,
            isLoggedIn,
            reservationRequest,
            popToDestination,
            selectedProductVariants
        )
    }

    /**
     * Arrays in a data class compare by reference in equals and hashCode. Two instances holding
     * arrays with equal contents are therefore not equal.
     */
    data class ToSelectSpaceExtras(
        val availableProducts: Array<Product>,
        val spaceDetails: SpaceDetails,
        val vehicleSelectionDetails: VehicleSelectionDetails,
        val shortTermParkingSessions: Array<ShortTermSession>?,
        val longTermParkingDetails: LongTermParkingDetails?,
        val bookingQuote: BookingQuote,
        val promoCode: String?,
        val isLoggedIn: Boolean,
        val reservationRequest: ReservationRequest,
        val popToDestination: Int
    ) : NavDirections {
        /**
         * This id must name an action in the navigation graph that the navigating controller can
         * reach from the current destination.
         */
        override val actionId = R.id.toSelectSpaceExtras

        /**
         * The array casts below widen typed arrays to Array<Parcelable>, so the unchecked-cast
         * warning is silenced for the whole getter.
         */
        @Suppress("UNCHECKED_CAST")
        override val arguments: Bundle
            get() = Bundle().apply {
                // The products go in as a Parcelable array, so Product elements must be Parcelable
                // for the Bundle to hold and later write them.
                putParcelableArray("availableProducts", this@ToSelectSpaceExtras.availableProducts as Array<android.os.Parcelable>)
                // The check runs on the declared class each time the getter runs. Parcelable wins
                // if a type implements both interfaces. A type that implements neither throws here
                // when arguments is read, not when the direction is built.
                if (Parcelable::class.java.isAssignableFrom(SpaceDetails::class.java)) {
                    putParcelable("spaceDetails", this@ToSelectSpaceExtras.spaceDetails)
                } else if (Serializable::class.java.isAssignableFrom(SpaceDetails::class.java)) {
                    putSerializable("spaceDetails", this@ToSelectSpaceExtras.spaceDetails as Serializable)
                } else {
                    throw UnsupportedOperationException(SpaceDetails::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                // Same Parcelable-then-Serializable choice as spaceDetails, under its own key.
                if (Parcelable::class.java.isAssignableFrom(VehicleSelectionDetails::class.java)) {
                    putParcelable("vehicleSelectionDetails", this@ToSelectSpaceExtras.vehicleSelectionDetails)
                } else if (Serializable::class.java.isAssignableFrom(VehicleSelectionDetails::class.java)) {
                    putSerializable("vehicleSelectionDetails", this@ToSelectSpaceExtras.vehicleSelectionDetails as Serializable)
                } else {
                    throw UnsupportedOperationException(VehicleSelectionDetails::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                // A null array is still stored, so the key exists with a null value rather than
                // being absent.
                putParcelableArray("shortTermParkingSessions", this@ToSelectSpaceExtras.shortTermParkingSessions as Array<android.os.Parcelable>?)
                // A null value passes either branch, because putParcelable accepts null and the
                // Serializable cast is nullable. The key is still written.
                if (Parcelable::class.java.isAssignableFrom(LongTermParkingDetails::class.java)) {
                    putParcelable("longTermParkingDetails", this@ToSelectSpaceExtras.longTermParkingDetails)
                } else if (Serializable::class.java.isAssignableFrom(LongTermParkingDetails::class.java)) {
                    putSerializable("longTermParkingDetails", this@ToSelectSpaceExtras.longTermParkingDetails as Serializable?)
                } else {
                    throw UnsupportedOperationException(LongTermParkingDetails::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                // The quote follows the same rule and throws if its type is neither Parcelable nor
                // Serializable.
                if (Parcelable::class.java.isAssignableFrom(BookingQuote::class.java)) {
                    putParcelable("bookingQuote", this@ToSelectSpaceExtras.bookingQuote)
                } else if (Serializable::class.java.isAssignableFrom(BookingQuote::class.java)) {
                    putSerializable("bookingQuote", this@ToSelectSpaceExtras.bookingQuote as Serializable)
                } else {
                    throw UnsupportedOperationException(BookingQuote::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                // A null promo code is stored under the key as a null string.
                putString("promoCode", this@ToSelectSpaceExtras.promoCode)
                putBoolean("isLoggedIn", this@ToSelectSpaceExtras.isLoggedIn)
                // The reservation request follows the same rule.
                if (Parcelable::class.java.isAssignableFrom(ReservationRequest::class.java)) {
                    putParcelable("reservationRequest", this@ToSelectSpaceExtras.reservationRequest)
                } else if (Serializable::class.java.isAssignableFrom(ReservationRequest::class.java)) {
                    putSerializable("reservationRequest", this@ToSelectSpaceExtras.reservationRequest as Serializable)
                } else {
                    throw UnsupportedOperationException(ReservationRequest::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                // Stored as a plain int under popToDestination. The cashless add-vehicle direction
                // uses the key popToDestinationId instead, so receivers must not mix them up.
                putInt("popToDestination", this@ToSelectSpaceExtras.popToDestination)
            }
    }

    /**
     * Carries what the add-vehicle screen needs. There are four required, non-null arguments and
     * no defaults.
     */
    data class ToAddVehicle(
        val vehicleData: VehicleData,
        val vrn: String,
        val isFirstVehicle: Boolean,
        val popToDestination: Int
    ) : NavDirections {
        override val actionId = R.id.toAddVehicle

        @Suppress("UNCHECKED_CAST")
        override val arguments: Bundle
            get() = Bundle().apply {
                // Vehicle data is packed by the same runtime rule; a type that is neither
                // Parcelable nor Serializable throws when arguments is read.
                if (Parcelable::class.java.isAssignableFrom(VehicleData::class.java)) {
                    putParcelable("vehicleData", this@ToAddVehicle.vehicleData)
                } else if (Serializable::class.java.isAssignableFrom(VehicleData::class.java)) {
                    putSerializable("vehicleData", this@ToAddVehicle.vehicleData as Serializable)
                } else {
                    throw UnsupportedOperationException(VehicleData::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                // vrn is non-null here, so the receiver always finds a string under this key.
                putString("vrn", this@ToAddVehicle.vrn)
                putBoolean("isFirstVehicle", this@ToAddVehicle.isFirstVehicle)
                putInt("popToDestination", this@ToAddVehicle.popToDestination)
            }
    }

    /**
     * Only existingVehicles needs care when packing; the other three fields are primitive.
     */
    data class ToAddNewVehicleCashless(
        val popToDestinationId: Int,
        val existingVehicles: Array<Vehicle>,
        val skipDialog: Boolean = false,
        val fromAccount: Boolean = false
    ) : NavDirections {
        override val actionId = R.id.toAddNewVehicleCashless

        @Suppress("UNCHECKED_CAST")
        override val arguments: Bundle
            get() = Bundle().apply {
                // This key differs from the popToDestination key used by the other three
                // directions.
                putInt("popToDestinationId", this@ToAddNewVehicleCashless.popToDestinationId)
                // Both flags are written even when left at their defaults, so the receiver always
                // finds an explicit false rather than a missing key.
                putBoolean("skipDialog", this@ToAddNewVehicleCashless.skipDialog)
                putBoolean("fromAccount", this@ToAddNewVehicleCashless.fromAccount)
                // The vehicles go in as a Parcelable array, so Vehicle elements must be Parcelable
                // for the Bundle to carry them.
                putParcelableArray("existingVehicles", this@ToAddNewVehicleCashless.existingVehicles as Array<android.os.Parcelable>)
            }
    }

    /**
     * Has the same fields as ToSelectSpaceExtras except availableProducts, plus
     * selectedProductVariants. The shared keys are identical, so both screens can read booking
     * state the same way.
     */
    data class ToConfirmAndPay(
        val spaceDetails: SpaceDetails,
        val vehicleSelectionDetails: VehicleSelectionDetails,
        val shortTermParkingSessions: Array<ShortTermSession>?,
        val longTermParkingDetails: LongTermParkingDetails?,
        val bookingQuote: BookingQuote,
        val promoCode: String?,
        val isLoggedIn: Boolean,
        val reservationRequest: ReservationRequest,
        val popToDestination: Int,
        val selectedProductVariants: Array<ProductVariant>
    ) : NavDirections {
        override val actionId = R.id.toConfirmAndPay

        @Suppress("UNCHECKED_CAST")
        override val arguments: Bundle
            get() = Bundle().apply {
                // Same Parcelable-then-Serializable choice as in ToSelectSpaceExtras; an
                // unsupported type throws only when arguments is read.
                if (Parcelable::class.java.isAssignableFrom(SpaceDetails::class.java)) {
                    putParcelable("spaceDetails", this@ToConfirmAndPay.spaceDetails)
                } else if (Serializable::class.java.isAssignableFrom(SpaceDetails::class.java)) {
                    putSerializable("spaceDetails", this@ToConfirmAndPay.spaceDetails as Serializable)
                } else {
                    throw UnsupportedOperationException(SpaceDetails::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (Parcelable::class.java.isAssignableFrom(VehicleSelectionDetails::class.java)) {
                    putParcelable("vehicleSelectionDetails", this@ToConfirmAndPay.vehicleSelectionDetails)
                } else if (Serializable::class.java.isAssignableFrom(VehicleSelectionDetails::class.java)) {
                    putSerializable("vehicleSelectionDetails", this@ToConfirmAndPay.vehicleSelectionDetails as Serializable)
                } else {
                    throw UnsupportedOperationException(VehicleSelectionDetails::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                // A null session array is stored as a null entry, the same as in the extras
                // direction.
                putParcelableArray("shortTermParkingSessions", this@ToConfirmAndPay.shortTermParkingSessions as Array<android.os.Parcelable>?)
                // A null long-term value is written under its key through either branch.
                if (Parcelable::class.java.isAssignableFrom(LongTermParkingDetails::class.java)) {
                    putParcelable("longTermParkingDetails", this@ToConfirmAndPay.longTermParkingDetails)
                } else if (Serializable::class.java.isAssignableFrom(LongTermParkingDetails::class.java)) {
                    putSerializable("longTermParkingDetails", this@ToConfirmAndPay.longTermParkingDetails as Serializable?)
                } else {
                    throw UnsupportedOperationException(LongTermParkingDetails::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                // The quote follows the same rule.
                if (Parcelable::class.java.isAssignableFrom(BookingQuote::class.java)) {
                    putParcelable("bookingQuote", this@ToConfirmAndPay.bookingQuote)
                } else if (Serializable::class.java.isAssignableFrom(BookingQuote::class.java)) {
                    putSerializable("bookingQuote", this@ToConfirmAndPay.bookingQuote as Serializable)
                } else {
                    throw UnsupportedOperationException(BookingQuote::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                // A null promo code is stored as null.
                putString("promoCode", this@ToConfirmAndPay.promoCode)
                putBoolean("isLoggedIn", this@ToConfirmAndPay.isLoggedIn)
                // The reservation request follows the same rule.
                if (Parcelable::class.java.isAssignableFrom(ReservationRequest::class.java)) {
                    putParcelable("reservationRequest", this@ToConfirmAndPay.reservationRequest)
                } else if (Serializable::class.java.isAssignableFrom(ReservationRequest::class.java)) {
                    putSerializable("reservationRequest", this@ToConfirmAndPay.reservationRequest as Serializable)
                } else {
                    throw UnsupportedOperationException(ReservationRequest::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                // Uses the popToDestination key, matching the extras and add-vehicle directions.
                putInt("popToDestination", this@ToConfirmAndPay.popToDestination)
                // The variants go in as a Parcelable array, so ProductVariant elements must be
                // Parcelable. An empty array is stored as is.
                putParcelableArray("selectedProductVariants", this@ToConfirmAndPay.selectedProductVariants as Array<android.os.Parcelable>)
            }
    }
}
