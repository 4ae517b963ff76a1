/*
 * Packs five sets of screen arguments as androidx NavDirections, each pairing a fixed action id
 * from R.id with a Bundle built from its constructor values. Callers use the companion functions,
 * which only forward their parameters to the matching data class and return it typed as
 * NavDirections. The navigation component then reads actionId to pick the action and arguments to
 * get the values. No state is shared between instances: each Bundle is built afresh from the
 * instance's own immutable properties on every read of arguments.
 */
package com.welrivex.yourparkingspace.app.presentation.common.checkout.selectParking

import android.os.Bundle
import android.os.Parcelable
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
 * The private constructor keeps this holder from being instantiated, so all use goes through the
 * nested classes and the companion functions.
 */
class AddExtrasDirections private constructor() {
    /**
     * Carries the checkout values plus the chosen product variants. Array properties take part in
     * the data class equals and hashCode by reference, so two instances built from equal but
     * separate arrays compare unequal.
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
        val selectedProductVariants: Array<ProductVariant>,
    ) : NavDirections {
        /**
         * The id the navigation component looks up among the graph's actions; it is fixed per
         * class and does not depend on any field value.
         */
        override val actionId: Int = R.id.action_to_confirm_and_pay

        /**
         * Computed in a getter, so the type checks and casts below run, and may throw, each time
         * arguments is read, not when the instance is built.
         */
        override val arguments: Bundle
            get() {
                // A new Bundle is created on every access, so changes made to one returned Bundle
                // never reach later reads.
                val result = Bundle()
                // The check is on the declared class, not the runtime object, so every instance
                // takes the same branch, and Parcelable wins when a type is both. An enum reaches
                // the Serializable branch, since every Java enum is Serializable.
                if (Parcelable::class.java.isAssignableFrom(SpaceDetails::class.java)) {
                    result.putParcelable("spaceDetails", this.spaceDetails as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(SpaceDetails::class.java)) {
                    result.putSerializable("spaceDetails", this.spaceDetails as Serializable)
                } else {
                    // Reached only if SpaceDetails is neither Parcelable nor Serializable. In that
                    // case every read of arguments throws instead of leaving the key out.
                    throw UnsupportedOperationException(SpaceDetails::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }

                if (Parcelable::class.java.isAssignableFrom(VehicleSelectionDetails::class.java)) {
                    result.putParcelable("vehicleSelectionDetails", this.vehicleSelectionDetails as
                            Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(VehicleSelectionDetails::class.java)) {
                    result.putSerializable("vehicleSelectionDetails", this.vehicleSelectionDetails as
                            Serializable)
                } else {
                    throw UnsupportedOperationException(VehicleSelectionDetails::
                            class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }

                // The array cast is checked against the JVM array type, so it passes only if
                // ShortTermSession implements Parcelable. A null array passes the nullable cast
                // and is stored as a null entry under the key.
                result.putParcelableArray("shortTermParkingSessions",
                        this.shortTermParkingSessions as Array<out Parcelable>?)
                // The nullable casts let a null LongTermParkingDetails be stored as a null entry
                // instead of failing, so the key is present either way.
                if (Parcelable::class.java.isAssignableFrom(LongTermParkingDetails::class.java)) {
                    result.putParcelable("longTermParkingDetails",
                            this.longTermParkingDetails as Parcelable?)
                } else if (Serializable::class.java.isAssignableFrom(LongTermParkingDetails::class.java)) {
                    result.putSerializable("longTermParkingDetails",
                            this.longTermParkingDetails as Serializable?)
                } else {
                    throw UnsupportedOperationException(LongTermParkingDetails::
                            class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }

                if (Parcelable::class.java.isAssignableFrom(BookingQuote::class.java)) {
                    result.putParcelable("bookingQuote", this.bookingQuote as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(BookingQuote::class.java)) {
                    result.putSerializable("bookingQuote", this.bookingQuote as Serializable)
                } else {
                    throw UnsupportedOperationException(BookingQuote::
                            class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }

                // A null promo code is stored as a null String entry, so the key is still in the
                // Bundle.
                result.putString("promoCode", this.promoCode)
                result.putBoolean("isLoggedIn", this.isLoggedIn)
                // ReservationRequest goes through the same Parcelable-then-Serializable check as
                // the other model objects, with an exception if it is neither.
                if (Parcelable::class.java.isAssignableFrom(ReservationRequest::class.java)) {
                    result.putParcelable("reservationRequest", this.reservationRequest as Parcelable)
                } else if (Serializable::
                    class.java.isAssignableFrom(ReservationRequest::class.java)) {
                    result.putSerializable("reservationRequest", this.reservationRequest as Serializable)
                } else {
                    throw UnsupportedOperationException(ReservationRequest::
                            class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }

                // Passed on as a plain Int; nothing here checks that it names an existing
                // destination.
                result.putInt("popToDestination", this.popToDestination)
                // Unlike the sessions array, this one is non-null. The cast needs ProductVariant
                // to implement Parcelable or it throws ClassCastException when arguments is read.
                result.putParcelableArray("selectedProductVariants",
                        this.selectedProductVariants as Array<out Parcelable>)
                return result
            }
    }


    /**
     * Holds the same checkout values as ToConfirmAndPay, but with the products to offer instead of
     * selected variants. The shared keys are written the same way, so they hold the same value
     * types in both Bundles.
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
        val popToDestination: Int,
    ) : NavDirections {
        override val actionId: Int = R.id.action_to_add_extras

        override val arguments: Bundle
            get() {
                val result = Bundle()
                // The cast needs Product to implement Parcelable. An empty array is stored as an
                // empty array, not left out.
                result.putParcelableArray("availableProducts", this.availableProducts as
                        Array<out Parcelable>)
                if (Parcelable::class.java.isAssignableFrom(SpaceDetails::class.java)) {
                    result.putParcelable("spaceDetails", this.spaceDetails as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(SpaceDetails::class.java)) {
                    result.putSerializable("spaceDetails", this.spaceDetails as Serializable)
                } else {
                    throw UnsupportedOperationException(SpaceDetails::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }

                if (Parcelable::class.java.isAssignableFrom(VehicleSelectionDetails::class.java)) {
                    result.putParcelable("vehicleSelectionDetails", this.vehicleSelectionDetails as
                            Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(VehicleSelectionDetails::class.java)) {
                    result.putSerializable("vehicleSelectionDetails", this.vehicleSelectionDetails as
                            Serializable)
                } else {
                    throw UnsupportedOperationException(VehicleSelectionDetails::
                            class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }

                // Same nullable cast as in ToConfirmAndPay: null sessions give a null entry, and
                // non-null sessions need ShortTermSession to be Parcelable.
                result.putParcelableArray("shortTermParkingSessions",
                        this.shortTermParkingSessions as Array<out Parcelable>?)
                if (Parcelable::class.java.isAssignableFrom(LongTermParkingDetails::class.java)) {
                    result.putParcelable("longTermParkingDetails",
                            this.longTermParkingDetails as Parcelable?)
                } else if (Serializable::class.java.isAssignableFrom(LongTermParkingDetails::class.java)) {
                    result.putSerializable("longTermParkingDetails",
                            this.longTermParkingDetails as Serializable?)
                } else {
                    throw UnsupportedOperationException(LongTermParkingDetails::
                            class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }

                if (Parcelable::class.java.isAssignableFrom(BookingQuote::class.java)) {
                    result.putParcelable("bookingQuote", this.bookingQuote as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(BookingQuote::class.java)) {
                    result.putSerializable("bookingQuote", this.bookingQuote as Serializable)
                } else {
                    throw UnsupportedOperationException(BookingQuote::
                            class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }

                result.putString("promoCode", this.promoCode)
                result.putBoolean("isLoggedIn", this.isLoggedIn)
                if (Parcelable::class.java.isAssignableFrom(ReservationRequest::class.java)) {
                    result.putParcelable("reservationRequest", this.reservationRequest as Parcelable)
                } else if (Serializable::
                    class.java.isAssignableFrom(ReservationRequest::class.java)) {
                    result.putSerializable("reservationRequest", this.reservationRequest as Serializable)
                } else {
                    throw UnsupportedOperationException(ReservationRequest::
                            class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }

                // No product variants are put here, so the Bundle for this action has no
                // selectedProductVariants key.
                result.putInt("popToDestination", this.popToDestination)
                return result
            }
    }


    /**
     * Carries a list of options and a SelectOptionDialog.Type. Both are non-null and both always
     * go into the Bundle.
     */
    data class ToOptionSelection(
        val options: Array<SelectionOption>,
        val type: SelectOptionDialog.Type,
    ) : NavDirections {
        override val actionId: Int = R.id.action_to_option_selection

        override val arguments: Bundle
            get() {
                val result = Bundle()
                // The cast needs SelectionOption to implement Parcelable, else it throws when
                // arguments is read.
                result.putParcelableArray("options", this.options as Array<out Parcelable>)
                // If SelectOptionDialog.Type is an enum and not Parcelable, it takes the
                // Serializable branch and is stored with putSerializable.
                if (Parcelable::class.java.isAssignableFrom(SelectOptionDialog.Type::class.java)) {
                    result.putParcelable("type", this.type as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(SelectOptionDialog.Type::class.java)) {
                    result.putSerializable("type", this.type as Serializable)
                } else {
                    throw UnsupportedOperationException(SelectOptionDialog.Type::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }

                return result
            }
    }


    /**
     * Apart from primitives it holds only the vehicles array, so that array cast is the only step
     * here that can fail when arguments is built.
     */
    data class ToAddNewVehicleCashless(
        val popToDestinationId: Int,
        val existingVehicles: Array<Vehicle>,
        val skipDialog: Boolean,
        val fromAccount: Boolean,
    ) : NavDirections {
        override val actionId: Int = R.id.action_to_add_new_vehicle_cashless

        override val arguments: Bundle
            get() {
                val result = Bundle()
                // The key here is popToDestinationId, not popToDestination as in the other
                // classes, so a reader must use this exact string.
                result.putInt("popToDestinationId", this.popToDestinationId)
                result.putBoolean("skipDialog", this.skipDialog)
                result.putBoolean("fromAccount", this.fromAccount)
                // The cast needs Vehicle to implement Parcelable. Putting this array after the
                // booleans changes nothing, since Bundle entries are looked up by key.
                result.putParcelableArray("existingVehicles", this.existingVehicles as
                        Array<out Parcelable>)
                return result
            }
    }


    /**
     * Carries VehicleData, a non-null vrn String, a first-vehicle flag and the destination Int, in
     * that order.
     */
    data class ToAddVehicle(
        val vehicleData: VehicleData,
        val vrn: String,
        val isFirstVehicle: Boolean,
        val popToDestination: Int,
    ) : NavDirections {
        override val actionId: Int = R.id.action_to_add_vehicle

        override val arguments: Bundle
            get() {
                val result = Bundle()
                // VehicleData follows the same declared-class check, so a type that is neither
                // Parcelable nor Serializable makes every read of arguments throw
                // UnsupportedOperationException.
                if (Parcelable::class.java.isAssignableFrom(VehicleData::class.java)) {
                    result.putParcelable("vehicleData", this.vehicleData as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(VehicleData::class.java)) {
                    result.putSerializable("vehicleData", this.vehicleData as Serializable)
                } else {
                    throw UnsupportedOperationException(VehicleData::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }

                // vrn is non-null, so this key always holds a String, possibly an empty one.
                result.putString("vrn", this.vrn)
                result.putBoolean("isFirstVehicle", this.isFirstVehicle)
                result.putInt("popToDestination", this.popToDestination)
                return result
            }
    }

    /**
     * The factories add no logic. Each passes its parameters positionally to the matching
     * constructor, so the parameter order here must stay in step with the constructor order.
     */
    companion object {
        /**
         * Returning the NavDirections interface hides the concrete class, so callers see only
         * actionId and arguments.
         */
        fun actionToConfirmAndPay(
            spaceDetails: SpaceDetails,
            vehicleSelectionDetails: VehicleSelectionDetails,
            shortTermParkingSessions: Array<ShortTermSession>?,
            longTermParkingDetails: LongTermParkingDetails?,
            bookingQuote: BookingQuote,
            promoCode: String?,
            isLoggedIn: Boolean,
            reservationRequest: ReservationRequest,
            popToDestination: Int,
            selectedProductVariants: Array<ProductVariant>,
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


        /**
         * Takes the same values as actionToConfirmAndPay, except that availableProducts comes
         * first and there are no selected variants.
         */
        fun actionToAddExtras(
            availableProducts: Array<Product>,
            spaceDetails: SpaceDetails,
            vehicleSelectionDetails: VehicleSelectionDetails,
            shortTermParkingSessions: Array<ShortTermSession>?,
            longTermParkingDetails: LongTermParkingDetails?,
            bookingQuote: BookingQuote,
            promoCode: String?,
            isLoggedIn: Boolean,
            reservationRequest: ReservationRequest,
            popToDestination: Int,
        ): NavDirections = ToAddExtras(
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
         * Both arguments are required. They end up under the keys options and type.
         */
        fun actionToOptionSelection(options: Array<SelectionOption>, type: SelectOptionDialog.Type): NavDirections =
                ToOptionSelection(options, type)


        /**
         * skipDialog and fromAccount default to false only here. The ToAddNewVehicleCashless
         * constructor has no defaults, so building it directly needs all four values.
         */
        fun actionToAddNewVehicleCashless(
            popToDestinationId: Int,
            existingVehicles: Array<Vehicle>,
            skipDialog: Boolean = false,
            fromAccount: Boolean = false,
        ): NavDirections = ToAddNewVehicleCashless(popToDestinationId, existingVehicles,
                skipDialog, fromAccount)


        /**
         * Forwards to ToAddVehicle with no defaults, so every caller gives all four values.
         */
        fun actionToAddVehicle(
            vehicleData: VehicleData,
            vrn: String,
            isFirstVehicle: Boolean,
            popToDestination: Int,
        ): NavDirections = ToAddVehicle(vehicleData, vrn, isFirstVehicle, popToDestination)
    }
}
