/*
 * Converts the ten arguments of the add-extras checkout screen between a Bundle or a
 * SavedStateHandle and a typed object, following the Navigation library's NavArgs contract.
 * toBundle and toSavedStateHandle write each property under a key equal to its name, and
 * fromBundle and fromSavedStateHandle read those same keys back, so all four methods must change
 * together whenever a key or property changes. A single object is stored as Parcelable when its
 * class implements that interface, otherwise as Serializable, and otherwise an
 * UnsupportedOperationException is thrown. The Product and ShortTermSession arrays are stored as
 * Parcelable arrays and rebuilt element by element when read. The readers require every key to be
 * present, and they reject null for every argument except the short-term sessions, the long-term
 * details and the promo code.
 */
package com.welrivex.yourparkingspace.app.presentation.common.checkout.extras.add

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.welrivex.yourparkingspace.app.presentation.common.checkout.models.LongTermParkingDetails
import com.welrivex.yourparkingspace.app.presentation.common.checkout.models.VehicleSelectionDetails
import com.welrivex.yourparkingspace.app.presentation.common.checkout.selectParking.models.BookingQuote
import com.welrivex.yourparkingspace.app.presentation.common.checkout.selectParking.models.ShortTermSession
import com.welrivex.yourparkingspace.data.space.api.models.ReservationRequest
import com.welrivex.yourparkingspace.domain.models.SpaceDetails
import com.welrivex.yourparkingspace.domain.models.ancillaryProducts.Product
import java.io.Serializable

/**
 * Holds the checkout state passed to the add-extras screen, and only the three nullable properties
 * may carry null through a round trip. Because availableProducts and shortTermParkingSessions are
 * arrays, the data class's equals and hashCode compare them by reference, so two instances read
 * from separate bundles with the same content are not equal.
 */
data class AddExtrasFragmentArgs(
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
     * Builds a new Bundle with one entry per property, keyed by the name that fromBundle looks up.
     * A nullable property that is null is still written, so its key is present and the reader
     * accepts it as null instead of reporting it missing.
     */
    fun toBundle(): Bundle {
        val result = Bundle()
        // putParcelableArray takes Array<out Parcelable>, so this line compiles only while Product
        // is Parcelable, and no runtime type check is needed here.
        result.putParcelableArray("availableProducts", this.availableProducts)
        // The isAssignableFrom test depends only on the declared class, so a given build takes the
        // same branch on every call. Parcelable is tried first, so a type that implements both
        // interfaces is stored as Parcelable.
        if (Parcelable::class.java.isAssignableFrom(SpaceDetails::class.java)) {
            result.putParcelable("spaceDetails", this.spaceDetails as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(SpaceDetails::class.java)) {
            result.putSerializable("spaceDetails", this.spaceDetails as Serializable)
        } else {
            // This branch is reached only when SpaceDetails implements neither interface, and then
            // every call fails here before any Bundle is returned.
            throw UnsupportedOperationException(SpaceDetails::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        // The vehicle selection follows the same Parcelable-then-Serializable order as
        // spaceDetails, so fromBundle can read either form with a plain get and cast.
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
        // A null session array is written as a null entry under the key, and fromBundle turns it
        // back into a null property. An empty array stays an empty array.
        result.putParcelableArray("shortTermParkingSessions", this.shortTermParkingSessions)
        if (Parcelable::class.java.isAssignableFrom(LongTermParkingDetails::class.java)) {
            // The nullable cast lets a null long-term value be stored under the key without a cast
            // failure, so the key still exists for fromBundle to find.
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
        // putString accepts null, so an absent promo code survives the round trip as a present key
        // with a null value.
        result.putString("promoCode", this.promoCode)
        // Primitives are stored with typed setters. fromBundle checks that the key exists first
        // and then calls getBoolean or getInt, which fall back to false or 0 only when the stored
        // value has some other type.
        result.putBoolean("isLoggedIn", this.isLoggedIn)
        if (Parcelable::class.java.isAssignableFrom(ReservationRequest::class.java)) {
            result.putParcelable("reservationRequest", this.reservationRequest as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(ReservationRequest::class.java)) {
            result.putSerializable("reservationRequest", this.reservationRequest as Serializable)
        } else {
            throw UnsupportedOperationException(ReservationRequest::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        result.putInt("popToDestination", this.popToDestination)
        return result
    }

    /**
     * Mirrors toBundle for a SavedStateHandle and uses the same keys, so fromSavedStateHandle can
     * read the result. set rejects value types that a SavedStateHandle cannot hold, so each object
     * goes through the same Parcelable or Serializable choice before it is stored.
     */
    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        // The array is stored as it is, and fromSavedStateHandle later copies it into a new
        // Array<Product> by casting each element.
        result.set("availableProducts", this.availableProducts)
        if (Parcelable::class.java.isAssignableFrom(SpaceDetails::class.java)) {
            result.set("spaceDetails", this.spaceDetails as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(SpaceDetails::class.java)) {
            result.set("spaceDetails", this.spaceDetails as Serializable)
        } else {
            throw UnsupportedOperationException(SpaceDetails::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (Parcelable::class.java.isAssignableFrom(VehicleSelectionDetails::class.java)) {
            result.set("vehicleSelectionDetails", this.vehicleSelectionDetails as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(VehicleSelectionDetails::class.java)) {
            result.set("vehicleSelectionDetails", this.vehicleSelectionDetails as Serializable)
        } else {
            throw UnsupportedOperationException(VehicleSelectionDetails::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        // A null array is stored as an explicit null under the key, and the reader accepts that
        // value for this argument.
        result.set("shortTermParkingSessions", this.shortTermParkingSessions)
        if (Parcelable::class.java.isAssignableFrom(LongTermParkingDetails::class.java)) {
            result.set("longTermParkingDetails", this.longTermParkingDetails as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(LongTermParkingDetails::class.java)) {
            result.set("longTermParkingDetails", this.longTermParkingDetails as Serializable?)
        } else {
            throw UnsupportedOperationException(LongTermParkingDetails::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (Parcelable::class.java.isAssignableFrom(BookingQuote::class.java)) {
            result.set("bookingQuote", this.bookingQuote as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(BookingQuote::class.java)) {
            result.set("bookingQuote", this.bookingQuote as Serializable)
        } else {
            throw UnsupportedOperationException(BookingQuote::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        result.set("promoCode", this.promoCode)
        // isLoggedIn and popToDestination are boxed when stored, so fromSavedStateHandle reads
        // them as nullable values and checks them for null.
        result.set("isLoggedIn", this.isLoggedIn)
        if (Parcelable::class.java.isAssignableFrom(ReservationRequest::class.java)) {
            result.set("reservationRequest", this.reservationRequest as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(ReservationRequest::class.java)) {
            result.set("reservationRequest", this.reservationRequest as Serializable)
        } else {
            throw UnsupportedOperationException(ReservationRequest::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        result.set("popToDestination", this.popToDestination)
        return result
    }

    /**
     * Both factory methods check the keys in property order and throw on the first missing key or
     * forbidden null. A later problem is therefore not reported until the earlier ones are fixed.
     */
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): AddExtrasFragmentArgs {
            // Setting the class loader before any read lets the Bundle unmarshal the app's own
            // Parcelable and Serializable classes. A Bundle restored from a Parcel may not find
            // them with its default loader.
            bundle.classLoader = AddExtrasFragmentArgs::class.java.classLoader
            val __availableProducts : Array<Product>?
            if (bundle.containsKey("availableProducts")) {
                // A present key can still map to null. That case is kept apart here so that the
                // check below reports it with the null-value message instead of the missing-key
                // one.
                val __array = bundle.getParcelableArray("availableProducts")
                if (__array != null) {
                    // getParcelableArray returns Array<Parcelable>, so casting the whole array to
                    // Array<Product> can throw at runtime. Copying element by element with a cast
                    // on each one builds a real Product array instead. For example, three stored
                    // products give a Parcelable array of size 3 and then a new Product array of
                    // size 3 holding the same objects.
                    __availableProducts = Array(__array.size) {__array[it] as Product}
                } else {
                    __availableProducts = null
                }
            } else {
                // A missing key and a key holding null get different messages, so the exception
                // text shows which case occurred.
                throw IllegalArgumentException(
                        "Required argument \"availableProducts\" is missing and does not have an android:defaultValue")
            }
            if (__availableProducts == null) {
                throw IllegalArgumentException(
                        "Argument \"availableProducts\" is marked as non-null but was passed a null value.")
            }
            val __spaceDetails : SpaceDetails?
            if (bundle.containsKey("spaceDetails")) {
                if (Parcelable::class.java.isAssignableFrom(SpaceDetails::class.java) ||
                        Serializable::class.java.isAssignableFrom(SpaceDetails::class.java)) {
                    // bundle.get returns whatever object is stored under the key, and the cast
                    // throws ClassCastException if it has another type. A stored null passes the
                    // nullable cast and is then caught by the check below.
                    __spaceDetails = bundle.get("spaceDetails") as SpaceDetails?
                } else {
                    throw UnsupportedOperationException(SpaceDetails::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                throw IllegalArgumentException(
                        "Required argument \"spaceDetails\" is missing and does not have an android:defaultValue")
            }
            if (__spaceDetails == null) {
                throw IllegalArgumentException(
                        "Argument \"spaceDetails\" is marked as non-null but was passed a null value.")
            }
            val __vehicleSelectionDetails : VehicleSelectionDetails?
            if (bundle.containsKey("vehicleSelectionDetails")) {
                if (Parcelable::class.java.isAssignableFrom(VehicleSelectionDetails::class.java) ||
                        Serializable::class.java.isAssignableFrom(VehicleSelectionDetails::class.java)
                        ) {
                    __vehicleSelectionDetails =
                            bundle.get("vehicleSelectionDetails") as VehicleSelectionDetails?
                } else {
                    throw UnsupportedOperationException(VehicleSelectionDetails::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                throw IllegalArgumentException(
                        "Required argument \"vehicleSelectionDetails\" is missing and does not have an android:defaultValue")
            }
            if (__vehicleSelectionDetails == null) {
                throw IllegalArgumentException(
                        "Argument \"vehicleSelectionDetails\" is marked as non-null but was passed a null value.")
            }
            // Unlike availableProducts, a null array is allowed here and goes straight into the
            // result. Only the key itself is required.
            val __shortTermParkingSessions : Array<ShortTermSession>?
            if (bundle.containsKey("shortTermParkingSessions")) {
                val __array = bundle.getParcelableArray("shortTermParkingSessions")
                if (__array != null) {
                    __shortTermParkingSessions = Array(__array.size) {__array[it] as ShortTermSession}
                } else {
                    __shortTermParkingSessions = null
                }
            } else {
                throw IllegalArgumentException(
                        "Required argument \"shortTermParkingSessions\" is missing and does not have an android:defaultValue")
            }
            // Only the key is required for this argument. No null check follows, so a stored null
            // becomes a null property.
            val __longTermParkingDetails : LongTermParkingDetails?
            if (bundle.containsKey("longTermParkingDetails")) {
                if (Parcelable::class.java.isAssignableFrom(LongTermParkingDetails::class.java) ||
                        Serializable::class.java.isAssignableFrom(LongTermParkingDetails::class.java)
                        ) {
                    __longTermParkingDetails =
                            bundle.get("longTermParkingDetails") as LongTermParkingDetails?
                } else {
                    throw UnsupportedOperationException(LongTermParkingDetails::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                throw IllegalArgumentException(
                        "Required argument \"longTermParkingDetails\" is missing and does not have an android:defaultValue")
            }
            val __bookingQuote : BookingQuote?
            if (bundle.containsKey("bookingQuote")) {
                if (Parcelable::class.java.isAssignableFrom(BookingQuote::class.java) ||
                        Serializable::class.java.isAssignableFrom(BookingQuote::class.java)) {
                    __bookingQuote = bundle.get("bookingQuote") as BookingQuote?
                } else {
                    throw UnsupportedOperationException(BookingQuote::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                throw IllegalArgumentException(
                        "Required argument \"bookingQuote\" is missing and does not have an android:defaultValue")
            }
            if (__bookingQuote == null) {
                throw IllegalArgumentException(
                        "Argument \"bookingQuote\" is marked as non-null but was passed a null value.")
            }
            // promoCode is required as a key but may hold null, so a caller with no code must
            // still write the key, for example with putString("promoCode", null).
            val __promoCode : String?
            if (bundle.containsKey("promoCode")) {
                __promoCode = bundle.getString("promoCode")
            } else {
                throw IllegalArgumentException(
                        "Required argument \"promoCode\" is missing and does not have an android:defaultValue")
            }
            // This local is declared non-null because getBoolean cannot return null. The
            // containsKey check is what makes the argument required.
            val __isLoggedIn : Boolean
            if (bundle.containsKey("isLoggedIn")) {
                __isLoggedIn = bundle.getBoolean("isLoggedIn")
            } else {
                throw IllegalArgumentException(
                        "Required argument \"isLoggedIn\" is missing and does not have an android:defaultValue")
            }
            val __reservationRequest : ReservationRequest?
            if (bundle.containsKey("reservationRequest")) {
                if (Parcelable::class.java.isAssignableFrom(ReservationRequest::class.java) ||
                        Serializable::class.java.isAssignableFrom(ReservationRequest::class.java)) {
                    __reservationRequest = bundle.get("reservationRequest") as
                            ReservationRequest?
                } else {
                    throw UnsupportedOperationException(ReservationRequest::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                throw IllegalArgumentException(
                        "Required argument \"reservationRequest\" is missing and does not have an android:defaultValue")
            }
            // After this check, together with the earlier ones, smart casts let the nullable
            // locals be passed as non-null constructor parameters.
            if (__reservationRequest == null) {
                throw IllegalArgumentException(
                        "Argument \"reservationRequest\" is marked as non-null but was passed a null value.")
            }
            val __popToDestination : Int
            if (bundle.containsKey("popToDestination")) {
                __popToDestination = bundle.getInt("popToDestination")
            } else {
                throw IllegalArgumentException(
                        "Required argument \"popToDestination\" is missing and does not have an android:defaultValue")
            }
            // Arguments are passed by position in declaration order. The three locals that have no
            // null check are passed on as nullable values.
            return AddExtrasFragmentArgs(__availableProducts, __spaceDetails, __vehicleSelectionDetails, __shortTermParkingSessions, __longTermParkingDetails, __bookingQuote, __promoCode, __isLoggedIn, __reservationRequest, __popToDestination)
        }

        /**
         * Reads the same keys as fromBundle. Here each value is typed by the declared type of the
         * local it is assigned to, since there is no typed getter.
         */
        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): AddExtrasFragmentArgs {
            val __availableProducts : Array<Product>?
            if (savedStateHandle.contains("availableProducts")) {
                // The value is read as Array<Parcelable>. The copy below gives an Array<Product>
                // whatever the stored array's element type, and it throws ClassCastException at
                // the first element that is not a Product.
                val __array : Array<Parcelable>? = savedStateHandle["availableProducts"]
                if (__array != null) {
                    __availableProducts = Array(__array.size) {__array[it] as Product}
                } else {
                    __availableProducts = null
                }
            } else {
                throw IllegalArgumentException(
                        "Required argument \"availableProducts\" is missing and does not have an android:defaultValue")
            }
            if (__availableProducts == null) {
                throw IllegalArgumentException(
                        "Argument \"availableProducts\" is marked as non-null but was passed a null value")
            }
            val __spaceDetails : SpaceDetails?
            if (savedStateHandle.contains("spaceDetails")) {
                if (Parcelable::class.java.isAssignableFrom(SpaceDetails::class.java) ||
                        Serializable::class.java.isAssignableFrom(SpaceDetails::class.java)) {
                    // The declared type of the local fixes the type argument of the get call. A
                    // stored null passes through here and is caught by the check below.
                    __spaceDetails = savedStateHandle["spaceDetails"]
                } else {
                    throw UnsupportedOperationException(SpaceDetails::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                throw IllegalArgumentException(
                        "Required argument \"spaceDetails\" is missing and does not have an android:defaultValue")
            }
            if (__spaceDetails == null) {
                throw IllegalArgumentException(
                        "Argument \"spaceDetails\" is marked as non-null but was passed a null value")
            }
            val __vehicleSelectionDetails : VehicleSelectionDetails?
            if (savedStateHandle.contains("vehicleSelectionDetails")) {
                if (Parcelable::class.java.isAssignableFrom(VehicleSelectionDetails::class.java) ||
                        Serializable::class.java.isAssignableFrom(VehicleSelectionDetails::class.java)
                        ) {
                    __vehicleSelectionDetails =
                            savedStateHandle["vehicleSelectionDetails"]
                } else {
                    throw UnsupportedOperationException(VehicleSelectionDetails::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                throw IllegalArgumentException(
                        "Required argument \"vehicleSelectionDetails\" is missing and does not have an android:defaultValue")
            }
            if (__vehicleSelectionDetails == null) {
                throw IllegalArgumentException(
                        "Argument \"vehicleSelectionDetails\" is marked as non-null but was passed a null value")
            }
            val __shortTermParkingSessions : Array<ShortTermSession>?
            if (savedStateHandle.contains("shortTermParkingSessions")) {
                val __array : Array<Parcelable>? = savedStateHandle["shortTermParkingSessions"]
                if (__array != null) {
                    __shortTermParkingSessions = Array(__array.size) {__array[it] as ShortTermSession}
                } else {
                    __shortTermParkingSessions = null
                }
            } else {
                throw IllegalArgumentException(
                        "Required argument \"shortTermParkingSessions\" is missing and does not have an android:defaultValue")
            }
            val __longTermParkingDetails : LongTermParkingDetails?
            if (savedStateHandle.contains("longTermParkingDetails")) {
                if (Parcelable::class.java.isAssignableFrom(LongTermParkingDetails::class.java) ||
                        Serializable::class.java.isAssignableFrom(LongTermParkingDetails::class.java)
                        ) {
                    __longTermParkingDetails = savedStateHandle["longTermParkingDetails"]
                } else {
                    throw UnsupportedOperationException(LongTermParkingDetails::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                throw IllegalArgumentException(
                        "Required argument \"longTermParkingDetails\" is missing and does not have an android:defaultValue")
            }
            val __bookingQuote : BookingQuote?
            if (savedStateHandle.contains("bookingQuote")) {
                if (Parcelable::class.java.isAssignableFrom(BookingQuote::class.java) ||
                        Serializable::class.java.isAssignableFrom(BookingQuote::class.java)) {
                    __bookingQuote = savedStateHandle["bookingQuote"]
                } else {
                    throw UnsupportedOperationException(BookingQuote::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                throw IllegalArgumentException(
                        "Required argument \"bookingQuote\" is missing and does not have an android:defaultValue")
            }
            if (__bookingQuote == null) {
                throw IllegalArgumentException(
                        "Argument \"bookingQuote\" is marked as non-null but was passed a null value")
            }
            val __promoCode : String?
            if (savedStateHandle.contains("promoCode")) {
                __promoCode = savedStateHandle["promoCode"]
            } else {
                throw IllegalArgumentException(
                        "Required argument \"promoCode\" is missing and does not have an android:defaultValue")
            }
            // This local is declared nullable because a SavedStateHandle holds boxed values and
            // can store an explicit null, unlike getBoolean in fromBundle.
            val __isLoggedIn : Boolean?
            if (savedStateHandle.contains("isLoggedIn")) {
                __isLoggedIn = savedStateHandle["isLoggedIn"]
                // A present key mapped to null is rejected with a type-specific message, which
                // keeps it apart from the missing-key case below.
                if (__isLoggedIn == null) {
                    throw IllegalArgumentException("Argument \"isLoggedIn\" of type boolean does not support null values")
                }
            } else {
                throw IllegalArgumentException(
                        "Required argument \"isLoggedIn\" is missing and does not have an android:defaultValue")
            }
            val __reservationRequest : ReservationRequest?
            if (savedStateHandle.contains("reservationRequest")) {
                if (Parcelable::class.java.isAssignableFrom(ReservationRequest::class.java) ||
                        Serializable::class.java.isAssignableFrom(ReservationRequest::class.java)) {
                    __reservationRequest = savedStateHandle["reservationRequest"]
                } else {
                    throw UnsupportedOperationException(ReservationRequest::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                throw IllegalArgumentException(
                        "Required argument \"reservationRequest\" is missing and does not have an android:defaultValue")
            }
            if (__reservationRequest == null) {
                throw IllegalArgumentException(
                        "Argument \"reservationRequest\" is marked as non-null but was passed a null value")
            }
            // popToDestination is handled the same way as isLoggedIn: the boxed Int is read as
            // nullable and then checked, because the constructor needs a plain Int.
            val __popToDestination : Int?
            if (savedStateHandle.contains("popToDestination")) {
                __popToDestination = savedStateHandle["popToDestination"]
                if (__popToDestination == null) {
                    throw IllegalArgumentException("Argument \"popToDestination\" of type integer does not support null values")
                }
            } else {
                throw IllegalArgumentException(
                        "Required argument \"popToDestination\" is missing and does not have an android:defaultValue")
            }
            // After the null checks, smart casts turn isLoggedIn and popToDestination into plain
            // Boolean and Int for the constructor. The order of the positional arguments matches
            // fromBundle.
            return AddExtrasFragmentArgs(__availableProducts, __spaceDetails, __vehicleSelectionDetails, __shortTermParkingSessions, __longTermParkingDetails, __bookingQuote, __promoCode, __isLoggedIn, __reservationRequest, __popToDestination)
        }
    }
}
