/*
 * Holds the typed arguments for an add-extras screen and rebuilds them from a navigation Bundle
 * through fromBundle. fromBundle reads each key in a fixed sequence and throws
 * IllegalArgumentException as soon as a key is absent, because every argument is required and none
 * has a default. Non-null arguments also throw when the stored value is null. Object arguments are
 * fetched with Bundle.get and cast once their class is confirmed to be Parcelable or Serializable,
 * while array arguments are read as Parcelable arrays and copied into typed arrays. All values are
 * gathered first and passed to the constructor only at the end.
 */
package unnamed

import android.os.Bundle
import android.os.Parcelable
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
 * Because availableProducts and shortTermParkingSessions are arrays, the equals and hashCode
 * generated for this data class compare them by reference, not by their contents.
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

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): AddExtrasFragmentArgs {
            // Set before any read so that the app's Parcelable classes stored in the bundle can be
            // found when the bundle is unparcelled.
            bundle.classLoader = AddExtrasFragmentArgs::class.java.classLoader
            val __availableProducts : Array<Product>
            if (bundle.containsKey("availableProducts")) {
                // getParcelableArray yields an Array of Parcelable, which cannot be cast straight
                // to Array<Product>, so the elements are copied one by one below.
                val __array =
                        bundle.getParcelableArray("availableProducts")
                __availableProducts = if (__array != null) {
                    Array<Product>(__array.size) {
                        // Each element cast throws ClassCastException if the stored element is not
                        // a Product, so a mixed array fails here rather than later.
                        __array[it] as Product }}
                else {
                    // The key exists but holds null, which this non-null argument does not allow.
                    throw IllegalArgumentException("Argument \"availableProducts\" is marked as non-null but was passed a null value.")
                }

            } else {
                throw IllegalArgumentException("Required argument \"availableProducts\" is missing and does not have an android:defaultValue")
            }

            val __spaceDetails : SpaceDetails?
            if (bundle.containsKey("spaceDetails")) {
                // Both classes in this check are fixed at compile time, so the result is the same
                // on every call; the else branch runs only if SpaceDetails is neither Parcelable
                // nor Serializable.
                if (Parcelable::class.java.isAssignableFrom(SpaceDetails::class.java) ||
                        Serializable::class.java.isAssignableFrom(SpaceDetails::class.java)) {
                    // The nullable cast lets a stored null through to the explicit check below; a
                    // value of another type throws ClassCastException instead.
                    __spaceDetails = bundle.get("spaceDetails") as SpaceDetails?
                    if (__spaceDetails == null) {
                        throw IllegalArgumentException("Argument \"spaceDetails\" is marked as non-null but was passed a null value.")
                    }

                } else {
                    throw UnsupportedOperationException(SpaceDetails::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }

            } else {
                throw IllegalArgumentException("Required argument \"spaceDetails\" is missing and does not have an android:defaultValue")
            }

            val __vehicleSelectionDetails : VehicleSelectionDetails?
            if (bundle.containsKey("vehicleSelectionDetails")) {
                if (Parcelable::class.java.isAssignableFrom(VehicleSelectionDetails::class.java) ||
                        Serializable::class.java.isAssignableFrom(VehicleSelectionDetails::class.java)) {
                    __vehicleSelectionDetails = bundle.get("vehicleSelectionDetails") as VehicleSelectionDetails?
                    if (__vehicleSelectionDetails == null) {
                        throw IllegalArgumentException("Argument \"vehicleSelectionDetails\" is marked as non-null but was passed a null value.")
                    }

                } else {
                    throw UnsupportedOperationException(VehicleSelectionDetails::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }

            } else {
                throw IllegalArgumentException("Required argument \"vehicleSelectionDetails\" is missing and does not have an android:defaultValue")
            }

            // The key must be present, but a stored null is accepted and gives a null field
            // instead of an error.
            val __shortTermParkingSessions : Array<ShortTermSession>?
            if (bundle.containsKey("shortTermParkingSessions")) {
                val __array =
                        bundle.getParcelableArray("shortTermParkingSessions")
                __shortTermParkingSessions = if (__array != null) {
                    Array<ShortTermSession>(__array.size) {
                        __array[it] as ShortTermSession
                    }
                } else {
                    null
                }
            } else {
                throw IllegalArgumentException("Required argument \"shortTermParkingSessions\" is missing and does not have an android:defaultValue")
            }

            val __longTermParkingDetails : LongTermParkingDetails?
            if (bundle.containsKey("longTermParkingDetails")) {
                if (Parcelable::class.java.isAssignableFrom(LongTermParkingDetails::class.java) ||
                        Serializable::class.java.isAssignableFrom(LongTermParkingDetails::class.java)) {
                    // Unlike the other object arguments, a null value here is kept as null,
                    // because the field is nullable.
                    __longTermParkingDetails = bundle.get("longTermParkingDetails") as LongTermParkingDetails?
                } else {
                    throw UnsupportedOperationException(LongTermParkingDetails::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }

            } else {
                throw IllegalArgumentException("Required argument \"longTermParkingDetails\" is missing and does not have an android:defaultValue")
            }

            val __bookingQuote : BookingQuote?
            if (bundle.containsKey("bookingQuote")) {
                if (Parcelable::class.java.isAssignableFrom(BookingQuote::class.java) ||
                        Serializable::class.java.isAssignableFrom(BookingQuote::class.java)) {
                    __bookingQuote = bundle.get("bookingQuote") as BookingQuote?
                    if (__bookingQuote == null) {
                        throw IllegalArgumentException("Argument \"bookingQuote\" is marked as non-null but was passed a null value.")
                    }

                } else {
                    throw UnsupportedOperationException(BookingQuote::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }

            } else {
                throw IllegalArgumentException("Required argument \"bookingQuote\" is missing and does not have an android:defaultValue")
            }

            val __promoCode : String?
            if (bundle.containsKey("promoCode")) {
                // The key must exist, but its value may be null, so a missing promo code is passed
                // as a stored null rather than an absent key.
                __promoCode = bundle.getString("promoCode")
            } else {
                throw IllegalArgumentException("Required argument \"promoCode\" is missing and does not have an android:defaultValue")
            }

            val __isLoggedIn : Boolean
            // The key is checked first because getBoolean returns false for an absent key, which
            // would otherwise be indistinguishable from a real false.
            if (bundle.containsKey("isLoggedIn")) {
                __isLoggedIn = bundle.getBoolean("isLoggedIn")
            } else {
                throw IllegalArgumentException("Required argument \"isLoggedIn\" is missing and does not have an android:defaultValue")
            }

            val __reservationRequest : ReservationRequest?
            if (bundle.containsKey("reservationRequest")) {
                if (Parcelable::class.java.isAssignableFrom(ReservationRequest::class.java) ||
                        Serializable::class.java.isAssignableFrom(ReservationRequest::class.java)) {
                    __reservationRequest = bundle.get("reservationRequest") as ReservationRequest?
                    if (__reservationRequest == null) {
                        throw IllegalArgumentException("Argument \"reservationRequest\" is marked as non-null but was passed a null value.")
                    }

                } else {
                    throw UnsupportedOperationException(ReservationRequest::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }

            } else {
                throw IllegalArgumentException("Required argument \"reservationRequest\" is missing and does not have an android:defaultValue")
            }

            val __popToDestination : Int
            // As with isLoggedIn, getInt returns 0 for an absent key, so presence is checked
            // before reading.
            if (bundle.containsKey("popToDestination")) {
                __popToDestination = bundle.getInt("popToDestination")
            } else {
                throw IllegalArgumentException("Required argument \"popToDestination\" is missing and does not have an android:defaultValue")
            }

            // The nullable locals for the non-null arguments are smart-cast to non-null here,
            // because every null path above has already thrown.
            return AddExtrasFragmentArgs(
                __availableProducts,
                __spaceDetails,
                __vehicleSelectionDetails,
                __shortTermParkingSessions,
                __longTermParkingDetails,
                __bookingQuote,
                __promoCode,
                __isLoggedIn,
                __reservationRequest,
                __popToDestination
            )
        }
    }
}
