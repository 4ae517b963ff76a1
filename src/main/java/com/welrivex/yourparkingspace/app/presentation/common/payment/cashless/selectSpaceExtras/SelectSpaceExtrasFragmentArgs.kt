/*
 * Carries the ten arguments that SelectSpaceExtrasFragment receives through Navigation and moves
 * them in and out of a Bundle or a SavedStateHandle. toBundle and toSavedStateHandle write every
 * field under a key equal to its property name, and fromBundle and fromSavedStateHandle read the
 * same keys back, in the same order, into a new instance. Each object field is written as
 * Parcelable or Serializable depending on which interface its declared class implements. Reading
 * demands that all ten keys be present, then rejects null for the five non-nullable object fields.
 * Only shortTermParkingSessions, longTermParkingDetails and promoCode may be null.
 */
package com.welrivex.yourparkingspace.app.presentation.common.payment.cashless.selectSpaceExtras

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.welrivex.yourparkingspace.app.presentation.common.payment.cashless.confirm.LongTermParkingDetails
import com.welrivex.yourparkingspace.app.presentation.common.payment.cashless.confirm.VehicleSelectionDetails
import com.welrivex.yourparkingspace.app.presentation.common.payment.cashless.models.BookingQuote
import com.welrivex.yourparkingspace.app.presentation.common.payment.cashless.models.ShortTermSession
import com.welrivex.yourparkingspace.data.space.api.models.ReservationRequest
import com.welrivex.yourparkingspace.domain.models.SpaceDetails
import com.welrivex.yourparkingspace.domain.models.ancillaryProducts.Product
import java.io.Serializable

/**
 * Implements NavArgs so Navigation can build it from the destination's arguments. As a data class
 * its equals and hashCode compare the two Array properties by reference, not by content, so two
 * instances holding distinct arrays with equal elements are not equal.
 */
data class SelectSpaceExtrasFragmentArgs(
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
) : NavArgs {
    /**
     * The suppression covers the casts of each field to Parcelable or Serializable below; those
     * casts follow the type check chosen for each field.
     */
    @Suppress("UNCHECKED_CAST")
    fun toBundle(): Bundle {
        // A fresh Bundle on each call, so callers may add to or change it without touching this
        // instance.
        val result = Bundle()
        // Stored as a Parcelable array, so each Product element must be Parcelable when the Bundle
        // is later written to a Parcel; fromBundle rebuilds a typed Array<Product> from it.
        result.putParcelableArray("availableProducts", this.availableProducts)
        // The branch is picked by the declared class, not by the runtime object, so it is the same
        // on every call. Parcelable is tested first, so a class that implements both interfaces is
        // stored as Parcelable.
        if (Parcelable::class.java.isAssignableFrom(SpaceDetails::class.java)) {
            result.putParcelable("spaceDetails", this.spaceDetails as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(SpaceDetails::class.java)) {
            result.putSerializable("spaceDetails", this.spaceDetails as Serializable)
        } else {
            // Reached only when SpaceDetails implements neither interface; a Kotlin or Java enum
            // class implements Serializable and so takes the branch above instead.
            throw UnsupportedOperationException(SpaceDetails::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (Parcelable::class.java.isAssignableFrom(VehicleSelectionDetails::class.java)) {
            result.putParcelable("vehicleSelectionDetails",
                    this.vehicleSelectionDetails as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(VehicleSelectionDetails::class.java)) {
            result.putSerializable("vehicleSelectionDetails",
                    this.vehicleSelectionDetails as Serializable)
        } else {
            throw UnsupportedOperationException(VehicleSelectionDetails::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        // A null array is still written, so the key exists with a null value; fromBundle relies on
        // the key being present and turns the null back into a null property.
        result.putParcelableArray("shortTermParkingSessions",
                this.shortTermParkingSessions)
        // The nullable casts let a null longTermParkingDetails be stored under its key instead of
        // failing the cast, which keeps the key present for fromBundle's containsKey check.
        if (Parcelable::class.java.isAssignableFrom(LongTermParkingDetails::class.java)) {
            result.putParcelable("longTermParkingDetails",
                    this.longTermParkingDetails as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(LongTermParkingDetails::class.java)) {
            result.putSerializable("longTermParkingDetails",
                    this.longTermParkingDetails as Serializable?)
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
        // A null promoCode is written as a null String under its key, which fromBundle accepts and
        // returns as null.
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
        // popToDestination is a plain Int, so it is written with putInt and read with getInt; no
        // null or type check applies to it.
        result.putInt("popToDestination", this.popToDestination)
        return result
    }

    /**
     * Mirrors toBundle key for key and type check for type check, writing into a new
     * SavedStateHandle so ViewModel-side code can read the same arguments by the same names.
     */
    @Suppress("UNCHECKED_CAST")
    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        // The array is stored as is; fromSavedStateHandle reads it back as Array<Parcelable> and
        // copies it element by element.
        result["availableProducts"] = this.availableProducts
        if (Parcelable::class.java.isAssignableFrom(SpaceDetails::class.java)) {
            result["spaceDetails"] = this.spaceDetails as Parcelable
        } else if (Serializable::class.java.isAssignableFrom(SpaceDetails::class.java)) {
            result["spaceDetails"] = this.spaceDetails as Serializable
        } else {
            throw UnsupportedOperationException(SpaceDetails::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (Parcelable::class.java.isAssignableFrom(VehicleSelectionDetails::class.java)) {
            result["vehicleSelectionDetails"] = this.vehicleSelectionDetails as Parcelable
        } else if (Serializable::class.java.isAssignableFrom(VehicleSelectionDetails::class.java)) {
            result["vehicleSelectionDetails"] = this.vehicleSelectionDetails as Serializable
        } else {
            throw UnsupportedOperationException(VehicleSelectionDetails::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        // Null is stored under the key, just as in toBundle, so fromSavedStateHandle finds the key
        // and yields a null property.
        result["shortTermParkingSessions"] = this.shortTermParkingSessions
        // Same order as toBundle: Parcelable before Serializable, then the exception if the class
        // implements neither.
        if (Parcelable::class.java.isAssignableFrom(LongTermParkingDetails::class.java)) {
            result["longTermParkingDetails"] = this.longTermParkingDetails as Parcelable?
        } else if (Serializable::class.java.isAssignableFrom(LongTermParkingDetails::class.java)) {
            result["longTermParkingDetails"] = this.longTermParkingDetails as Serializable?
        } else {
            throw UnsupportedOperationException(LongTermParkingDetails::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (Parcelable::class.java.isAssignableFrom(BookingQuote::class.java)) {
            result["bookingQuote"] = this.bookingQuote as Parcelable
        } else if (Serializable::class.java.isAssignableFrom(BookingQuote::class.java)) {
            result["bookingQuote"] = this.bookingQuote as Serializable
        } else {
            throw UnsupportedOperationException(BookingQuote::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        // promoCode may be null; the key is still set so the contains check in
        // fromSavedStateHandle passes.
        result["promoCode"] = this.promoCode
        result["isLoggedIn"] = this.isLoggedIn
        if (Parcelable::class.java.isAssignableFrom(ReservationRequest::class.java)) {
            result["reservationRequest"] = this.reservationRequest as Parcelable
        } else if (Serializable::class.java.isAssignableFrom(ReservationRequest::class.java)) {
            result["reservationRequest"] = this.reservationRequest as Serializable
        } else {
            throw UnsupportedOperationException(ReservationRequest::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        // The Int is boxed when stored; fromSavedStateHandle reads it as Int? and rejects null.
        result["popToDestination"] = this.popToDestination
        return result
    }

    /**
     * Both factories share one rule: a missing key always throws IllegalArgumentException, even
     * for nullable fields, because none of the ten arguments declares a default value.
     */
    companion object {
        /**
         * JvmStatic exposes fromBundle as a static method on the class, which is the form
         * Navigation's reflective lookup and Java callers use.
         */
        @JvmStatic
        fun fromBundle(bundle: Bundle): SelectSpaceExtrasFragmentArgs {
            // Setting the class loader before any read lets the Bundle unparcel the app's own
            // Parcelable classes when it was restored from a Parcel; without it those reads can
            // fail with a class-not-found error.
            bundle.classLoader = SelectSpaceExtrasFragmentArgs::class.java.classLoader
            // Declared nullable so a present-but-null array can be caught by the check after the
            // if, with its own message, before the value is passed as non-null.
            val __availableProducts : Array<Product>?
            if (bundle.containsKey("availableProducts")) {
                val __array =
                        bundle.getParcelableArray("availableProducts")
                if (__array != null) {
                    // getParcelableArray returns a Parcelable array whose runtime type is not
                    // Product[], so the whole array cannot be cast; each element is cast into a
                    // new Array<Product>. For three stored items this builds a three-element
                    // array, and any element that is not a Product throws ClassCastException.
                    __availableProducts = Array(__array.size) { __array[it] as Product }
                } else {
                    __availableProducts = null
                }
            } else {
                // A Bundle made by toBundle always has this key, so this fires only for arguments
                // built some other way.
                throw IllegalArgumentException("Required argument \"availableProducts\" is missing and does not have an android:defaultValue")
            }
            // A key present with a null value ends here, since availableProducts is non-nullable.
            if (__availableProducts == null) {
                throw IllegalArgumentException("Argument \"availableProducts\" is marked as non-null but was passed a null value.")
            }
            // Presence is checked before the type branch so a missing key gives the
            // argument-specific message rather than a null later.
            if (!bundle.containsKey("spaceDetails")) {
                throw IllegalArgumentException("Required argument \"spaceDetails\" is missing and does not have an android:defaultValue")
            }
            val __spaceDetails : SpaceDetails?
            if (Parcelable::class.java.isAssignableFrom(SpaceDetails::class.java) || Serializable::class.java.isAssignableFrom(SpaceDetails::class.java)) {
                // bundle.get returns whatever was stored, Parcelable or Serializable, so one read
                // serves both branches of toBundle; the cast to SpaceDetails? lets a stored null
                // through to the null check below.
                __spaceDetails = bundle.get("spaceDetails") as SpaceDetails?
            } else {
                throw UnsupportedOperationException(SpaceDetails::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            }
            // Rejects an explicit null, which the nullable cast above lets through.
            if (__spaceDetails == null) {
                throw IllegalArgumentException("Argument \"spaceDetails\" is marked as non-null but was passed a null value.")
            }
            if (!bundle.containsKey("vehicleSelectionDetails")) {
                throw IllegalArgumentException("Required argument \"vehicleSelectionDetails\" is missing and does not have an android:defaultValue")
            }
            val __vehicleSelectionDetails : VehicleSelectionDetails?
            if (Parcelable::class.java.isAssignableFrom(VehicleSelectionDetails::class.java) || Serializable::class.java.isAssignableFrom(VehicleSelectionDetails::class.java)) {
                __vehicleSelectionDetails =
                        bundle.get("vehicleSelectionDetails") as VehicleSelectionDetails?
            } else {
                throw UnsupportedOperationException(VehicleSelectionDetails::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }
            if (__vehicleSelectionDetails == null) {
                throw IllegalArgumentException("Argument \"vehicleSelectionDetails\" is marked as non-null but was passed a null value.")
            }
            // Although the property is nullable, the key itself is still required; only its value
            // may be null.
            if (!bundle.containsKey("shortTermParkingSessions")) {
                throw IllegalArgumentException("Required argument \"shortTermParkingSessions\" is missing and does not have an android:defaultValue")
            }
            // The local is named __array again; it does not clash with the earlier one because
            // that one lives only inside the availableProducts if block.
            val __shortTermParkingSessions : Array<ShortTermSession>?
            val __array =
                    bundle.getParcelableArray("shortTermParkingSessions")
            // Same element-wise copy as for availableProducts; unlike there, a null array is
            // accepted and kept as null.
            if (__array != null) {
                __shortTermParkingSessions = Array(__array.size) { __array[it] as ShortTermSession
                }
            } else {
                __shortTermParkingSessions = null
            }
            // Required as a key, but its value may be null, so no null check follows the read
            // below.
            if (!bundle.containsKey("longTermParkingDetails")) {
                throw IllegalArgumentException("Required argument \"longTermParkingDetails\" is missing and does not have an android:defaultValue")
            }
            val __longTermParkingDetails : LongTermParkingDetails?
            if (Parcelable::class.java.isAssignableFrom(LongTermParkingDetails::class.java) || Serializable::class.java.isAssignableFrom(LongTermParkingDetails::class.java)) {
                // A stored null casts to null and is kept, matching the nullable property.
                __longTermParkingDetails =
                        bundle.get("longTermParkingDetails") as LongTermParkingDetails?
            } else {
                throw UnsupportedOperationException(LongTermParkingDetails::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }
            if (!bundle.containsKey("bookingQuote")) {
                throw IllegalArgumentException("Required argument \"bookingQuote\" is missing and does not have an android:defaultValue")
            }
            val __bookingQuote : BookingQuote?
            if (Parcelable::class.java.isAssignableFrom(BookingQuote::class.java) || Serializable::class.java.isAssignableFrom(BookingQuote::class.java)) {
                __bookingQuote = bundle.get("bookingQuote") as BookingQuote?
            } else {
                throw UnsupportedOperationException(BookingQuote::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }
            if (__bookingQuote == null) {
                throw IllegalArgumentException("Argument \"bookingQuote\" is marked as non-null but was passed a null value.")
            }
            // promoCode must be present as a key but may hold null, which getString returns as
            // null.
            if (!bundle.containsKey("promoCode")) {
                throw IllegalArgumentException("Required argument \"promoCode\" is missing and does not have an android:defaultValue")
            }
            val __promoCode : String?
            __promoCode = bundle.getString("promoCode")
            // The presence check matters here because getBoolean returns false for a missing key,
            // which would otherwise be indistinguishable from a stored false.
            if (!bundle.containsKey("isLoggedIn")) {
                throw IllegalArgumentException("Required argument \"isLoggedIn\" is missing and does not have an android:defaultValue")
            }
            val __isLoggedIn : Boolean
            // If the key holds a value that is not a Boolean, getBoolean falls back to false
            // instead of throwing.
            __isLoggedIn = bundle.getBoolean("isLoggedIn")
            if (!bundle.containsKey("reservationRequest")) {
                throw IllegalArgumentException("Required argument \"reservationRequest\" is missing and does not have an android:defaultValue")
            }
            val __reservationRequest : ReservationRequest?
            if (Parcelable::class.java.isAssignableFrom(ReservationRequest::class.java) || Serializable::class.java.isAssignableFrom(ReservationRequest::class.java)) {
                __reservationRequest = bundle.get("reservationRequest") as ReservationRequest?
            } else {
                throw UnsupportedOperationException(ReservationRequest::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }
            // reservationRequest is non-nullable, so a stored null is rejected here with its own
            // message.
            if (__reservationRequest == null) {
                throw IllegalArgumentException("Argument \"reservationRequest\" is marked as non-null but was passed a null value.")
            }
            if (!bundle.containsKey("popToDestination")) {
                throw IllegalArgumentException("Required argument \"popToDestination\" is missing and does not have an android:defaultValue")
            }
            val __popToDestination : Int
            // As with isLoggedIn, getInt falls back to 0 if the stored value is not an Int; the
            // containsKey check above separates that from a missing key.
            __popToDestination = bundle.getInt("popToDestination")
            // Arguments are passed in declaration order; every non-nullable local has been
            // null-checked above, so smart casts let them be passed as non-null values.
            return SelectSpaceExtrasFragmentArgs(__availableProducts, __spaceDetails,
                    __vehicleSelectionDetails, __shortTermParkingSessions, __longTermParkingDetails,
                    __bookingQuote, __promoCode, __isLoggedIn, __reservationRequest,
                    __popToDestination)
        }

        /**
         * The suppression covers the typed reads from the SavedStateHandle, whose get is generic
         * and unchecked: a value of the wrong type shows up only when it is used or cast later.
         */
        @Suppress("UNCHECKED_CAST")
        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): SelectSpaceExtrasFragmentArgs {
            // Same steps as fromBundle, but no class loader is set, since a SavedStateHandle holds
            // objects rather than a Parcel.
            val __availableProducts : Array<Product>?
            if (savedStateHandle.contains("availableProducts")) {
                // Read as Array<Parcelable> because that is the element type Navigation and
                // toSavedStateHandle work with; it is copied below into a typed array.
                val __array :
                        Array<Parcelable>? = savedStateHandle["availableProducts"]
                if (__array != null) {
                    // Element-wise cast as in fromBundle: a two-item array gives a two-item
                    // Array<Product>, and a wrong element type throws ClassCastException.
                    __availableProducts = Array(__array.size) { __array[it] as Product }
                } else {
                    __availableProducts = null
                }
            } else {
                throw IllegalArgumentException("Required argument \"availableProducts\" is missing and does not have an android:defaultValue")
            }
            if (__availableProducts == null) {
                throw IllegalArgumentException("Argument \"availableProducts\" is marked as non-null but was passed a null value")
            }
            // contains reports the key even when its value is null, so this check and the null
            // check below cover different cases.
            if (!savedStateHandle.contains("spaceDetails")) {
                throw IllegalArgumentException("Required argument \"spaceDetails\" is missing and does not have an android:defaultValue")
            }
            val __spaceDetails : SpaceDetails?
            if (Parcelable::class.java.isAssignableFrom(SpaceDetails::class.java) || Serializable::class.java.isAssignableFrom(SpaceDetails::class.java)) {
                // The generic get is typed from the local's declared type, so no explicit cast is
                // written; the value is checked as a SpaceDetails only where it is used.
                __spaceDetails = savedStateHandle["spaceDetails"]
            } else {
                throw UnsupportedOperationException(SpaceDetails::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            }
            if (__spaceDetails == null) {
                throw IllegalArgumentException("Argument \"spaceDetails\" is marked as non-null but was passed a null value")
            }
            if (!savedStateHandle.contains("vehicleSelectionDetails")) {
                throw IllegalArgumentException("Required argument \"vehicleSelectionDetails\" is missing and does not have an android:defaultValue")
            }
            val __vehicleSelectionDetails : VehicleSelectionDetails?
            if (Parcelable::class.java.isAssignableFrom(VehicleSelectionDetails::class.java) || Serializable::class.java.isAssignableFrom(VehicleSelectionDetails::class.java)) {
                __vehicleSelectionDetails = savedStateHandle["vehicleSelectionDetails"]
            } else {
                throw UnsupportedOperationException(VehicleSelectionDetails::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }
            if (__vehicleSelectionDetails == null) {
                throw IllegalArgumentException("Argument \"vehicleSelectionDetails\" is marked as non-null but was passed a null value")
            }
            if (!savedStateHandle.contains("shortTermParkingSessions")) {
                throw IllegalArgumentException("Required argument \"shortTermParkingSessions\" is missing and does not have an android:defaultValue")
            }
            // Nullable property: the key must exist, but a null array is carried through as null.
            val __shortTermParkingSessions : Array<ShortTermSession>?
            val __array :
                    Array<Parcelable>? = savedStateHandle["shortTermParkingSessions"]
            // Builds a typed Array<ShortTermSession> of the same size, casting each element; a
            // null array skips the copy.
            if (__array != null) {
                __shortTermParkingSessions = Array(__array.size) { __array[it] as ShortTermSession
                }
            } else {
                __shortTermParkingSessions = null
            }
            if (!savedStateHandle.contains("longTermParkingDetails")) {
                throw IllegalArgumentException("Required argument \"longTermParkingDetails\" is missing and does not have an android:defaultValue")
            }
            val __longTermParkingDetails : LongTermParkingDetails?
            if (Parcelable::class.java.isAssignableFrom(LongTermParkingDetails::class.java) || Serializable::class.java.isAssignableFrom(LongTermParkingDetails::class.java)) {
                // A null value is accepted here, matching the nullable longTermParkingDetails
                // property.
                __longTermParkingDetails = savedStateHandle["longTermParkingDetails"]
            } else {
                throw UnsupportedOperationException(LongTermParkingDetails::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }
            if (!savedStateHandle.contains("bookingQuote")) {
                throw IllegalArgumentException("Required argument \"bookingQuote\" is missing and does not have an android:defaultValue")
            }
            val __bookingQuote : BookingQuote?
            if (Parcelable::class.java.isAssignableFrom(BookingQuote::class.java) || Serializable::class.java.isAssignableFrom(BookingQuote::class.java)) {
                __bookingQuote = savedStateHandle["bookingQuote"]
            } else {
                throw UnsupportedOperationException(BookingQuote::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }
            if (__bookingQuote == null) {
                throw IllegalArgumentException("Argument \"bookingQuote\" is marked as non-null but was passed a null value")
            }
            if (!savedStateHandle.contains("promoCode")) {
                throw IllegalArgumentException("Required argument \"promoCode\" is missing and does not have an android:defaultValue")
            }
            val __promoCode : String?
            __promoCode = savedStateHandle["promoCode"]
            if (!savedStateHandle.contains("isLoggedIn")) {
                throw IllegalArgumentException("Required argument \"isLoggedIn\" is missing and does not have an android:defaultValue")
            }
            // Read as Boolean? because the handle's get can return null, unlike Bundle.getBoolean,
            // which never does.
            val __isLoggedIn : Boolean?
            __isLoggedIn = savedStateHandle["isLoggedIn"]
            // A null here means the key was set to null; a Boolean property cannot hold it, hence
            // the dedicated message.
            if (__isLoggedIn == null) {
                throw IllegalArgumentException("Argument \"isLoggedIn\" of type boolean does not support null values")
            }
            if (!savedStateHandle.contains("reservationRequest")) {
                throw IllegalArgumentException("Required argument \"reservationRequest\" is missing and does not have an android:defaultValue")
            }
            val __reservationRequest : ReservationRequest?
            if (Parcelable::class.java.isAssignableFrom(ReservationRequest::class.java) || Serializable::class.java.isAssignableFrom(ReservationRequest::class.java)) {
                __reservationRequest = savedStateHandle["reservationRequest"]
            } else {
                throw UnsupportedOperationException(ReservationRequest::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }
            if (__reservationRequest == null) {
                throw IllegalArgumentException("Argument \"reservationRequest\" is marked as non-null but was passed a null value")
            }
            if (!savedStateHandle.contains("popToDestination")) {
                throw IllegalArgumentException("Required argument \"popToDestination\" is missing and does not have an android:defaultValue")
            }
            // Read as Int? for the same reason as isLoggedIn: the generic get gives a boxed value
            // that may be null.
            val __popToDestination : Int?
            __popToDestination = savedStateHandle["popToDestination"]
            // Rejects a null popToDestination; a present non-null Int passes through unchanged, so
            // 0 is kept as 0.
            if (__popToDestination == null) {
                throw IllegalArgumentException("Argument \"popToDestination\" of type integer does not support null values")
            }
            // Same constructor call as in fromBundle, so both factories yield equal field values
            // when fed the same arguments.
            return SelectSpaceExtrasFragmentArgs(__availableProducts, __spaceDetails,
                    __vehicleSelectionDetails, __shortTermParkingSessions, __longTermParkingDetails,
                    __bookingQuote, __promoCode, __isLoggedIn, __reservationRequest,
                    __popToDestination)
        }
    }
}
