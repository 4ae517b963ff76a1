/*
 * Builds the navigation actions that lead out of the parking selection screen. Each action is a
 * NavDirections value that pairs a fixed action id with a Bundle of its arguments. A caller gets
 * one from a companion factory and passes it to a navigation controller, which reads actionId and
 * arguments. The arguments getter builds a new Bundle on every read from the constructor values,
 * and each key is the property's name, so a destination reading the arguments must use the same
 * strings. Model types are stored as Parcelable if their class implements it, otherwise as
 * Serializable, and the getter throws if they implement neither.
 */
package com.welrivex.yourparkingspace.app.presentation.common.checkout.selectParking

import android.os.Bundle
import android.os.Parcelable
import androidx.annotation.NonNull
import androidx.navigation.NavDirections
import com.welrivex.yourparkingspace.R
import com.welrivex.yourparkingspace.app.presentation.common.checkout.models.LongTermParkingDetails
import com.welrivex.yourparkingspace.app.presentation.common.checkout.models.VehicleSelectionDetails
import com.welrivex.yourparkingspace.app.presentation.common.checkout.selectParking.models.BookingQuote
import com.welrivex.yourparkingspace.app.presentation.common.checkout.selectParking.models.ShortTermSession
import com.welrivex.yourparkingspace.app.presentation.common.selectOption.SelectOptionDialog
import com.welrivex.yourparkingspace.data.space.api.models.ReservationRequest
import com.welrivex.yourparkingspace.domain.common.SelectionOption
import com.welrivex.yourparkingspace.domain.models.SpaceDetails
import com.welrivex.yourparkingspace.domain.models.Vehicle
import com.welrivex.yourparkingspace.domain.models.VehicleData
import com.welrivex.yourparkingspace.domain.models.ancillaryProducts.Product
import com.welrivex.yourparkingspace.domain.models.ancillaryProducts.ProductVariant
import java.io.Serializable

/**
 * The constructor is private, so this outer class is never created; it only groups the nested
 * action types and the companion factories.
 */
class SelectParkingFragmentDirections private constructor() {
    /**
     * Leads to adding a vehicle for cashless use. The data class's equals and hashCode compare
     * existingVehicles by array reference, not by contents, so two instances with equal but
     * separate arrays are not equal.
     */
    data class ToAddNewVehicleCashless(
        val popToDestinationId: Int,
        val existingVehicles: Array<Vehicle>,
        val skipDialog: Boolean = false,
        val fromAccount: Boolean = false
    ) : NavDirections {
        override val actionId: Int get() = R.id.toAddNewVehicleCashless

        /**
         * Nothing is checked or copied here; the caller's array is put into the Bundle as it is.
         * Because the array goes to putParcelableArray without a cast, this only compiles while
         * Vehicle implements Parcelable. skipDialog and fromAccount are written even when they
         * keep their false defaults.
         */
        override val arguments: Bundle get() {
            val result = Bundle()
            result.putInt("popToDestinationId", this.popToDestinationId)
            result.putBoolean("skipDialog", this.skipDialog)
            result.putBoolean("fromAccount", this.fromAccount)
            result.putParcelableArray("existingVehicles", this.existingVehicles)
            return result
        }
    }

    /**
     * Leads to the add-vehicle destination with the vehicle data, the vrn string and where to pop
     * back to.
     */
    data class ToAddVehicle(
        val vehicleData: VehicleData,
        val vrn: String,
        val isFirstVehicle: Boolean,
        val popToDestination: Int
    ) : NavDirections {
        override val actionId: Int get() = R.id.toAddVehicle

        override val arguments: Bundle get() {
            val result = Bundle()
            // The check runs on the declared class VehicleData, not on the runtime instance, so
            // every call takes the same branch. If the class implements both interfaces,
            // Parcelable wins because it is tested first.
            if (Parcelable::class.java.isAssignableFrom(VehicleData::class.java)) {
                result.putParcelable("vehicleData", this.vehicleData as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(VehicleData::class.java)) {
                result.putSerializable("vehicleData", this.vehicleData as Serializable)
            } else {
                // This is thrown when arguments is read, not when the object is built, so creating
                // the action succeeds even if VehicleData is not storable.
                throw UnsupportedOperationException(VehicleData::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            }

            result.putString("vrn", this.vrn)
            result.putBoolean("isFirstVehicle", this.isFirstVehicle)
            result.putInt("popToDestination", this.popToDestination)
            return result
        }
    }

    /**
     * Carries the whole checkout state to the confirm-and-pay step. Its fields match ToAddExtras,
     * except that it has no availableProducts and adds the chosen product variants.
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
        override val actionId: Int get() = R.id.toConfirmAndPay

        override val arguments: Bundle get() {
            val result = Bundle()
            // The same order is used for every model field: Parcelable, then Serializable, then an
            // exception. The first type that fails stops the build, so later keys are never
            // written.
            if (Parcelable::class.java.isAssignableFrom(SpaceDetails::class.java)) {
                result.putParcelable("spaceDetails", this.spaceDetails as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(SpaceDetails::class.java)) {
                result.putSerializable("spaceDetails", this.spaceDetails as Serializable)
            } else {
                throw UnsupportedOperationException(SpaceDetails::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            }

            if (Parcelable::class.java.isAssignableFrom(VehicleSelectionDetails::class.java)) {
                result.putParcelable(
                    "vehicleSelectionDetails",
                    this.vehicleSelectionDetails as Parcelable
                )
            } else if (Serializable::class.java.isAssignableFrom(VehicleSelectionDetails::class.java)) {
                result.putSerializable(
                    "vehicleSelectionDetails",
                    this.vehicleSelectionDetails as Serializable
                )
            } else {
                throw UnsupportedOperationException(VehicleSelectionDetails::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            }

            // The cast is unchecked at compile time. On the JVM it only works if ShortTermSession
            // implements Parcelable, since arrays are covariant; otherwise reading arguments
            // throws ClassCastException. A null array is stored as a null value under the key, so
            // the key is still present.
            result.putParcelableArray(
                "shortTermParkingSessions",
                this.shortTermParkingSessions as Array<Parcelable>?
            )
            // longTermParkingDetails may be null. Casting null to Parcelable? gives null, and that
            // null is stored, so this key is always written whether or not details exist.
            if (Parcelable::class.java.isAssignableFrom(LongTermParkingDetails::class.java)) {
                result.putParcelable(
                    "longTermParkingDetails",
                    this.longTermParkingDetails as Parcelable?
                )
            } else if (Serializable::class.java.isAssignableFrom(LongTermParkingDetails::class.java)) {
                result.putSerializable(
                    "longTermParkingDetails",
                    this.longTermParkingDetails as Serializable?
                )
            } else {
                throw UnsupportedOperationException(LongTermParkingDetails::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            }

            if (Parcelable::class.java.isAssignableFrom(BookingQuote::class.java)) {
                result.putParcelable("bookingQuote", this.bookingQuote as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(BookingQuote::class.java)) {
                result.putSerializable("bookingQuote", this.bookingQuote as Serializable)
            } else {
                throw UnsupportedOperationException(BookingQuote::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            }

            // A null promoCode is stored as a null string value, not left out.
            result.putString("promoCode", this.promoCode)
            result.putBoolean("isLoggedIn", this.isLoggedIn)
            if (Parcelable::class.java.isAssignableFrom(ReservationRequest::class.java)) {
                result.putParcelable("reservationRequest", this.reservationRequest as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(ReservationRequest::class.java)) {
                result.putSerializable("reservationRequest", this.reservationRequest as Serializable)
            } else {
                throw UnsupportedOperationException(ReservationRequest::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            }

            result.putInt("popToDestination", this.popToDestination)
            // This needs ProductVariant to be Parcelable for the same array-cast reason as above.
            // An empty array is stored as an empty array.
            result.putParcelableArray(
                "selectedProductVariants",
                this.selectedProductVariants as Array<Parcelable>
            )
            return result
        }
    }

    /**
     * Leads to the extras screen. It carries the products on offer plus the same checkout state
     * that ToConfirmAndPay later needs, but no variants are chosen yet.
     */
    data class ToAddExtras(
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
        override val actionId: Int get() = R.id.toAddExtras

        override val arguments: Bundle get() {
            val result = Bundle()
            // availableProducts is written first and cast like the other arrays, so Product must
            // implement Parcelable or this getter throws before any other key is added.
            result.putParcelableArray("availableProducts", this.availableProducts as Array<Parcelable>)
            if (Parcelable::class.java.isAssignableFrom(SpaceDetails::class.java)) {
                result.putParcelable("spaceDetails", this.spaceDetails as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(SpaceDetails::class.java)) {
                result.putSerializable("spaceDetails", this.spaceDetails as Serializable)
            } else {
                throw UnsupportedOperationException(SpaceDetails::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            }

            if (Parcelable::class.java.isAssignableFrom(VehicleSelectionDetails::class.java)) {
                result.putParcelable("vehicleSelectionDetails", this.vehicleSelectionDetails as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(VehicleSelectionDetails::class.java)) {
                result.putSerializable("vehicleSelectionDetails", this.vehicleSelectionDetails as Serializable)
            } else {
                throw UnsupportedOperationException(VehicleSelectionDetails::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            }

            result.putParcelableArray("shortTermParkingSessions", this.shortTermParkingSessions as Array<Parcelable>?)
            if (Parcelable::class.java.isAssignableFrom(LongTermParkingDetails::class.java)) {
                result.putParcelable("longTermParkingDetails", this.longTermParkingDetails as Parcelable?)
            } else if (Serializable::class.java.isAssignableFrom(LongTermParkingDetails::class.java)) {
                result.putSerializable("longTermParkingDetails", this.longTermParkingDetails as Serializable?)
            } else {
                throw UnsupportedOperationException(LongTermParkingDetails::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            }

            if (Parcelable::class.java.isAssignableFrom(BookingQuote::class.java)) {
                result.putParcelable("bookingQuote", this.bookingQuote as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(BookingQuote::class.java)) {
                result.putSerializable("bookingQuote", this.bookingQuote as Serializable)
            } else {
                throw UnsupportedOperationException(BookingQuote::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            }

            // The order of puts has no effect on how keys are read back. It only decides which
            // exception shows first if more than one type cannot be stored.
            result.putString("promoCode", this.promoCode)
            result.putBoolean("isLoggedIn", this.isLoggedIn)
            if (Parcelable::class.java.isAssignableFrom(ReservationRequest::class.java)) {
                result.putParcelable("reservationRequest", this.reservationRequest as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(ReservationRequest::class.java)) {
                result.putSerializable("reservationRequest", this.reservationRequest as Serializable)
            } else {
                throw UnsupportedOperationException(ReservationRequest::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            }

            result.putInt("popToDestination", this.popToDestination)
            return result
        }
    }

    /**
     * Opens an option picker with the given options and a SelectOptionDialog.Type.
     */
    data class ToOptionSelection(val options: Array<SelectionOption>, val type: SelectOptionDialog.Type) : NavDirections {
        override val actionId: Int get() = R.id.toOptionSelection

        override val arguments: Bundle get() {
            val result = Bundle()
            // SelectionOption must implement Parcelable for this array cast to succeed at runtime.
            result.putParcelableArray("options", this.options as Array<Parcelable>)
            // If Type is an enum that does not implement Parcelable, it takes the Serializable
            // branch, because every Java enum is Serializable.
            if (Parcelable::class.java.isAssignableFrom(SelectOptionDialog.Type::class.java)) {
                result.putParcelable("type", this.type as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(SelectOptionDialog.Type::class.java)) {
                result.putSerializable("type", this.type as Serializable)
            } else {
                throw UnsupportedOperationException(SelectOptionDialog.Type::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            }

            return result
        }
    }

    /**
     * The factories only forward their parameters to the matching nested constructor. They return
     * the NavDirections interface, so callers never depend on the concrete class.
     */
    companion object {
        /**
         * skipDialog and fromAccount default to false here and in the constructor, so leaving them
         * out gives the same action either way.
         */
        @NonNull
        fun toAddNewVehicleCashless(popToDestinationId: Int, existingVehicles: Array<Vehicle>, skipDialog: Boolean = false, fromAccount: Boolean = false): NavDirections {
            return ToAddNewVehicleCashless(popToDestinationId, existingVehicles, skipDialog, fromAccount)
        }

        /**
         * No validation happens here. Whether vehicleData can be stored is only found out when
         * arguments is read.
         */
        @NonNull
        fun toAddVehicle(vehicleData: VehicleData, vrn: String, isFirstVehicle: Boolean, popToDestination: Int): NavDirections {
            return ToAddVehicle(vehicleData, vrn, isFirstVehicle, popToDestination)
        }

        /**
         * The nullable parameters are the short-term sessions, the long-term details and the promo
         * code, and they pass through unchanged. A null still produces a key holding null in the
         * Bundle.
         */
        @NonNull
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
        ): NavDirections {
            // The arguments are passed by position, so this order must follow the constructor's
            // parameter order. Swapping parameters of the same type would compile but store values
            // under the wrong keys.
            return ToConfirmAndPay(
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
         * This takes the same inputs as toConfirmAndPay, except it has availableProducts first and
         * no selected variants.
         */
        @NonNull
        fun toAddExtras(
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
        ): NavDirections {
            // Positional like the call above, with availableProducts leading to match the
            // ToAddExtras constructor.
            return ToAddExtras(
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
        }

        /**
         * Both parameters are required and non-null; an empty options array is still a valid
         * action.
         */
        @NonNull
        fun toOptionSelection(options: Array<SelectionOption>, type: SelectOptionDialog.Type): NavDirections {
            return ToOptionSelection(options, type)
        }
    }
}
