/*
 * Converts the booking details screen's arguments between a typed value and either a Bundle or a
 * SavedStateHandle. toBundle and toSavedStateHandle write four values under fixed string keys, and
 * fromBundle and fromSavedStateHandle read them back under the same keys, so renaming a key means
 * changing all four methods. The booking and bookingType are required and rejected when missing or
 * null, while the two flags fall back to false when absent. Each object value is stored as
 * Parcelable if its declared class implements it, otherwise as Serializable, otherwise an
 * exception is thrown.
 */
package com.welrivex.yourparkingspace.app.presentation.bookings.details

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.welrivex.yourparkingspace.app.presentation.bookings.models.BookingsListType
import com.welrivex.yourparkingspace.domain.models.booking.Booking
import java.io.Serializable

/**
 * The two flags default to false here and in both readers, so a caller may omit them and still get
 * the same values back after a round trip.
 */
data class BookingDetailsFragmentArgs(
    val booking: Booking,
    val bookingType: BookingsListType,
    val isExpressBooking: Boolean = false,
    val navigateToAmendBooking: Boolean = false,
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        // Parcelable is tested before Serializable, so a type implementing both is stored as
        // Parcelable. The test is on the declared class, not the instance, so the same branch is
        // taken on every call.
        if (Parcelable::class.java.isAssignableFrom(Booking::class.java)) {
            result.putParcelable("booking", this.booking)
        } else if (Serializable::class.java.isAssignableFrom(Booking::class.java)) {
            result.putSerializable("booking", this.booking as Serializable)
        } else {
            // This is thrown at write time, before any boolean is added, so a failing call leaves
            // no partially filled Bundle with the caller.
            throw UnsupportedOperationException(Booking::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        // An enum class that is not Parcelable takes the Serializable branch, since every Java
        // enum implements Serializable.
        if (Parcelable::class.java.isAssignableFrom(BookingsListType::class.java)) {
            result.putParcelable("bookingType", this.bookingType as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(BookingsListType::class.java)) {
            result.putSerializable("bookingType", this.bookingType as Serializable)
        } else {
            throw UnsupportedOperationException(BookingsListType::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        // Both flags are always written, so a Bundle from toBundle never needs the false defaults
        // in fromBundle; those defaults only cover Bundles built elsewhere.
        result.putBoolean("isExpressBooking", this.isExpressBooking)
        result.putBoolean("navigateToAmendBooking", this.navigateToAmendBooking)
        return result
    }

    /**
     * Uses the same keys and branch order as toBundle, so fromSavedStateHandle can read what this
     * returns.
     */
    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        if (Parcelable::class.java.isAssignableFrom(Booking::class.java)) {
            result.set("booking", this.booking)
        } else if (Serializable::class.java.isAssignableFrom(Booking::class.java)) {
            result.set("booking", this.booking as Serializable)
        } else {
            throw UnsupportedOperationException(Booking::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (Parcelable::class.java.isAssignableFrom(BookingsListType::class.java)) {
            result.set("bookingType", this.bookingType as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(BookingsListType::class.java)) {
            result.set("bookingType", this.bookingType as Serializable)
        } else {
            throw UnsupportedOperationException(BookingsListType::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        result.set("isExpressBooking", this.isExpressBooking)
        result.set("navigateToAmendBooking", this.navigateToAmendBooking)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): BookingDetailsFragmentArgs {
            // The class loader must be set before the first get, so that app classes stored as
            // Parcelable can be resolved when the Bundle unpacks its contents.
            bundle.classLoader = BookingDetailsFragmentArgs::class.java.classLoader
            val __booking : Booking?
            if (bundle.containsKey("booking")) {
                if (Parcelable::class.java.isAssignableFrom(Booking::class.java) ||
                        Serializable::class.java.isAssignableFrom(Booking::class.java)) {
                    // A value of some other type stored under this key fails the cast with a
                    // ClassCastException rather than the IllegalArgumentException below.
                    __booking = bundle.get("booking") as Booking?
                } else {
                    throw UnsupportedOperationException(Booking::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                // A key present with a null value and a missing key both throw, but with different
                // messages, which tells the two cases apart.
                if (__booking == null) {
                    throw IllegalArgumentException("Argument \"booking\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"booking\" is missing and does not have an android:defaultValue")
            }
            val __bookingType : BookingsListType?
            if (bundle.containsKey("bookingType")) {
                if (Parcelable::class.java.isAssignableFrom(BookingsListType::class.java) ||
                        Serializable::class.java.isAssignableFrom(BookingsListType::class.java)) {
                    __bookingType = bundle.get("bookingType") as BookingsListType?
                } else {
                    throw UnsupportedOperationException(BookingsListType::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (__bookingType == null) {
                    throw IllegalArgumentException("Argument \"bookingType\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"bookingType\" is missing and does not have an android:defaultValue")
            }
            val __isExpressBooking : Boolean
            // Example: a Bundle holding only booking and bookingType yields isExpressBooking =
            // false and navigateToAmendBooking = false.
            if (bundle.containsKey("isExpressBooking")) {
                __isExpressBooking = bundle.getBoolean("isExpressBooking")
            } else {
                __isExpressBooking = false
            }
            val __navigateToAmendBooking : Boolean
            if (bundle.containsKey("navigateToAmendBooking")) {
                __navigateToAmendBooking = bundle.getBoolean("navigateToAmendBooking")
            } else {
                __navigateToAmendBooking = false
            }
            return BookingDetailsFragmentArgs(__booking, __bookingType,
                    __isExpressBooking, __navigateToAmendBooking)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): BookingDetailsFragmentArgs {
            // No class loader step is needed here, because the handle holds the objects themselves
            // rather than packed data.
            val __booking : Booking?
            if (savedStateHandle.contains("booking")) {
                if (Parcelable::class.java.isAssignableFrom(Booking::class.java) ||
                        Serializable::class.java.isAssignableFrom(Booking::class.java)) {
                    __booking = savedStateHandle.get<Booking?>("booking")
                } else {
                    throw UnsupportedOperationException(Booking::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (__booking == null) {
                    throw IllegalArgumentException("Argument \"booking\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"booking\" is missing and does not have an android:defaultValue")
            }
            val __bookingType : BookingsListType?
            if (savedStateHandle.contains("bookingType")) {
                if (Parcelable::class.java.isAssignableFrom(BookingsListType::class.java) ||
                        Serializable::class.java.isAssignableFrom(BookingsListType::class.java)) {
                    __bookingType = savedStateHandle.get<BookingsListType?>("bookingType")
                } else {
                    throw UnsupportedOperationException(BookingsListType::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (__bookingType == null) {
                    throw IllegalArgumentException("Argument \"bookingType\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"bookingType\" is missing and does not have an android:defaultValue")
            }
            val __isExpressBooking : Boolean?
            if (savedStateHandle.contains("isExpressBooking")) {
                // Unlike fromBundle, where getBoolean returns false for a key mapped to null, a
                // present but null entry in the handle is rejected, because the handle can hold
                // null for a Boolean key.
                __isExpressBooking = savedStateHandle["isExpressBooking"]
                if (__isExpressBooking == null) {
                    throw IllegalArgumentException("Argument \"isExpressBooking\" of type boolean does not support null values")
                }
            } else {
                __isExpressBooking = false
            }
            val __navigateToAmendBooking : Boolean?
            if (savedStateHandle.contains("navigateToAmendBooking")) {
                // Reading through the nullable Boolean type means a value of another type is not
                // converted to false; a non-Boolean value surfaces as a cast failure when it is
                // used.
                __navigateToAmendBooking = savedStateHandle["navigateToAmendBooking"]
                if (__navigateToAmendBooking == null) {
                    throw IllegalArgumentException("Argument \"navigateToAmendBooking\" of type boolean does not support null values")
                }
            } else {
                __navigateToAmendBooking = false
            }
            // Each nullable local has been checked for null or given a default above, so all four
            // are non-null here and match the constructor's non-null parameters.
            return BookingDetailsFragmentArgs(__booking, __bookingType, __isExpressBooking,
                    __navigateToAmendBooking)
        }
    }
}
