/*
 * Holds the bookings screen's navigation arguments (an optional booking and three flags) and
 * converts them to and from a Bundle or a SavedStateHandle. The writers store the booking under
 * "singleBooking" and each flag under its own name, and the readers look up the same keys, so the
 * key strings must stay identical on both sides. Missing keys fall back to the constructor
 * defaults (null, true, false, false), so an empty Bundle gives the same value as
 * BookingsFragmentArgs().
 */
package com.welrivex.yourparkingspace.app.presentation.bookings

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.welrivex.yourparkingspace.domain.models.booking.Booking
import java.io.Serializable

data class BookingsFragmentArgs(
    val singleBooking: Booking? = null,
    val isBookingActive: Boolean = true,
    val isExpressBooking: Boolean = false,
    val navigateToAmendBooking: Boolean = false
) : NavArgs {
    /**
     * The Parcelable check runs first, so a Booking implementing both interfaces is stored as
     * Parcelable. If Booking implements neither, "singleBooking" is not written at all, and
     * fromBundle then yields a null booking instead of throwing.
     */
    fun toBundle(): Bundle {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(Booking::class.java)) {
            // The nullable cast lets a null booking through, so the key is still written, holding
            // a null value.
            result.putParcelable("singleBooking", this.singleBooking as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(Booking::class.java)) {
            result.putSerializable("singleBooking", this.singleBooking as Serializable?)
        }
        result.putBoolean("isBookingActive", this.isBookingActive)
        result.putBoolean("isExpressBooking", this.isExpressBooking)
        result.putBoolean("navigateToAmendBooking", this.navigateToAmendBooking)
        return result
    }

    /**
     * Uses the same keys and type checks as toBundle, so fromSavedStateHandle can read the values
     * back.
     */
    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        if (Parcelable::class.java.isAssignableFrom(Booking::class.java)) {
            result.set("singleBooking", this.singleBooking as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(Booking::class.java)) {
            result.set("singleBooking", this.singleBooking as Serializable?)
        }
        result.set("isBookingActive", this.isBookingActive)
        result.set("isExpressBooking", this.isExpressBooking)
        result.set("navigateToAmendBooking", this.navigateToAmendBooking)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): BookingsFragmentArgs {
            // Setting the class loader lets the Bundle unmarshal the app's own Parcelable Booking
            // class when it is read below.
            bundle.classLoader = BookingsFragmentArgs::class.java.classLoader
            val __singleBooking : Booking?
            if (bundle.containsKey("singleBooking")) {
                // A stored key is rejected with UnsupportedOperationException when Booking is
                // neither Parcelable nor Serializable.
                if (Parcelable::class.java.isAssignableFrom(Booking::class.java) ||
                        Serializable::class.java.isAssignableFrom(Booking::class.java)) {
                    // The nullable cast accepts a stored null; a value of another type would fail
                    // with ClassCastException.
                    __singleBooking = bundle.get("singleBooking") as Booking?
                } else {
                    throw UnsupportedOperationException(Booking::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                __singleBooking = null
            }
            val __isBookingActive : Boolean
            // containsKey tells an absent key apart from a stored false. getBoolean alone returns
            // false for a missing key, which would turn the default true into false.
            if (bundle.containsKey("isBookingActive")) {
                __isBookingActive = bundle.getBoolean("isBookingActive")
            } else {
                __isBookingActive = true
            }
            val __isExpressBooking : Boolean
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
            return BookingsFragmentArgs(__singleBooking, __isBookingActive, __isExpressBooking,
                    __navigateToAmendBooking)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): BookingsFragmentArgs {
            val __singleBooking : Booking?
            if (savedStateHandle.contains("singleBooking")) {
                if (Parcelable::class.java.isAssignableFrom(Booking::class.java) ||
                        Serializable::class.java.isAssignableFrom(Booking::class.java)) {
                    __singleBooking = savedStateHandle.get<Booking?>("singleBooking")
                } else {
                    throw UnsupportedOperationException(Booking::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                __singleBooking = null
            }
            // Nullable because the handle can hold null under a present key. A present null throws
            // IllegalArgumentException, while an absent key gives the default: a handle with
            // "isBookingActive" set to null fails, and one without the key yields true.
            val __isBookingActive : Boolean?
            if (savedStateHandle.contains("isBookingActive")) {
                __isBookingActive = savedStateHandle.get<Boolean?>("isBookingActive")
                if (__isBookingActive == null) {
                    throw IllegalArgumentException("Argument \"isBookingActive\" of type boolean does not support null values")
                }
            } else {
                __isBookingActive = true
            }
            val __isExpressBooking : Boolean?
            if (savedStateHandle.contains("isExpressBooking")) {
                __isExpressBooking = savedStateHandle.get<Boolean?>("isExpressBooking")
                if (__isExpressBooking == null) {
                    throw IllegalArgumentException("Argument \"isExpressBooking\" of type boolean does not support null values")
                }
            } else {
                __isExpressBooking = false
            }
            val __navigateToAmendBooking : Boolean?
            if (savedStateHandle.contains("navigateToAmendBooking")) {
                __navigateToAmendBooking = savedStateHandle.get<Boolean?>("navigateToAmendBooking")
                if (__navigateToAmendBooking == null) {
                    throw IllegalArgumentException("Argument \"navigateToAmendBooking\" of type boolean does not support null values")
                }
            } else {
                __navigateToAmendBooking = false
            }
            return BookingsFragmentArgs(__singleBooking, __isBookingActive, __isExpressBooking,
                    __navigateToAmendBooking)
        }
    }
}
