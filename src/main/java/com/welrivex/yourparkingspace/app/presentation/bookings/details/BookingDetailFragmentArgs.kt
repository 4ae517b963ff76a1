/*
 * Holds the three navigation arguments of the booking detail screen and converts them to and from
 * a Bundle or a SavedStateHandle. The string keys are "booking", "bookingType" and
 * "isExpressBooking", and each writer and reader must use the same keys. booking and bookingType
 * are required and non-null. isExpressBooking is optional and becomes false when its key is
 * absent. For both object arguments, the storage form is chosen at runtime: Parcelable if the
 * class implements it, otherwise Serializable, otherwise an UnsupportedOperationException.
 */
package com.welrivex.yourparkingspace.app.presentation.bookings.details

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.welrivex.yourparkingspace.app.presentation.bookings.BookingsListType
import com.welrivex.yourparkingspace.domain.models.Booking
import java.io.Serializable

data class BookingDetailFragmentArgs(
    val booking: Booking,
    val bookingType: BookingsListType,
    val isExpressBooking: Boolean = false
) : NavArgs {

    /**
     * Parcelable is checked before Serializable, so a type that implements both is stored with
     * putParcelable. The check looks at the class, not the instance, so every call with the same
     * types takes the same branch.
     */
    fun toBundle(): Bundle {
        val result = Bundle()

        if (Parcelable::class.java.isAssignableFrom(Booking::class.java)) {
            result.putParcelable("booking", this.booking as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(Booking::class.java)) {
            result.putSerializable("booking", this.booking as Serializable)
        } else {
            throw UnsupportedOperationException(Booking::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }

        if (Parcelable::class.java.isAssignableFrom(BookingsListType::class.java)) {
            result.putParcelable("bookingType", this.bookingType as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(BookingsListType::class.java)) {
            result.putSerializable("bookingType", this.bookingType as Serializable)
        } else {
            throw UnsupportedOperationException(BookingsListType::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }

        // The boolean is always written, even when false, so the readers find the key and do not
        // need their default.
        result.putBoolean("isExpressBooking", this.isExpressBooking)

        return result
    }

    /**
     * Mirrors toBundle with the same keys and the same Parcelable-then-Serializable order, but
     * stores each value through set instead of the typed put methods.
     */
    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()

        if (Parcelable::class.java.isAssignableFrom(Booking::class.java)) {
            result.set("booking", this.booking as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(Booking::class.java)) {
            result.set("booking", this.booking as Serializable?)
        } else {
            throw UnsupportedOperationException(Booking::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }

        if (Parcelable::class.java.isAssignableFrom(BookingsListType::class.java)) {
            result.set("bookingType", this.bookingType as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(BookingsListType::class.java)) {
            result.set("bookingType", this.bookingType as Serializable?)
        } else {
            throw UnsupportedOperationException(BookingsListType::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }

        result.set("isExpressBooking", this.isExpressBooking)

        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): BookingDetailFragmentArgs {
            // The class loader is set before any get so that the app's own Parcelable classes,
            // such as Booking, can be found when the Bundle unpacks its values.
            bundle.classLoader = BookingDetailFragmentArgs::class.java.classLoader

            // A missing key throws IllegalArgumentException before any cast. The two type branches
            // read the value identically, so they differ only in which class check admits them.
            val booking: Booking? = if (!bundle.containsKey("booking")) {
                throw IllegalArgumentException("Required argument \"booking\" is missing and does not have an android:defaultValue")
            } else {
                when {
                    Parcelable::class.java.isAssignableFrom(Booking::class.java) -> {
                        bundle.get("booking") as Booking?
                    }
                    Serializable::class.java.isAssignableFrom(Booking::class.java) -> {
                        bundle.get("booking") as Booking?
                    }
                    else -> {
                        throw UnsupportedOperationException(Booking::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                    }
                }
            }

            // A key that is present but holds null is rejected here, separately from a missing
            // key.
            if (booking == null) {
                throw IllegalArgumentException("Argument \"booking\" is marked as non-null but was passed a null value.")
            }

            // bookingType follows exactly the same missing-key, type-check and null-check path as
            // booking.
            val bookingType: BookingsListType? = if (!bundle.containsKey("bookingType")) {
                throw IllegalArgumentException("Required argument \"bookingType\" is missing and does not have an android:defaultValue")
            } else {
                when {
                    Parcelable::class.java.isAssignableFrom(BookingsListType::class.java) -> {
                        bundle.get("bookingType") as BookingsListType?
                    }
                    Serializable::class.java.isAssignableFrom(BookingsListType::class.java) -> {
                        bundle.get("bookingType") as BookingsListType?
                    }
                    else -> {
                        throw UnsupportedOperationException(BookingsListType::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                    }
                }
            }

            if (bookingType == null) {
                throw IllegalArgumentException("Argument \"bookingType\" is marked as non-null but was passed a null value.")
            }

            // For example, a Bundle that holds only booking and bookingType produces
            // isExpressBooking = false.
            val isExpressBooking: Boolean = if (bundle.containsKey("isExpressBooking")) {
                bundle.getBoolean("isExpressBooking")
            } else {
                false
            }

            return BookingDetailFragmentArgs(booking, bookingType, isExpressBooking)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): BookingDetailFragmentArgs {
            val booking: Booking? = if (!savedStateHandle.contains("booking")) {
                throw IllegalArgumentException("Required argument \"booking\" is missing and does not have an android:defaultValue")
            } else {
                when {
                    Parcelable::class.java.isAssignableFrom(Booking::class.java) -> {
                        savedStateHandle.get<Booking?>("booking")
                    }
                    Serializable::class.java.isAssignableFrom(Booking::class.java) -> {
                        savedStateHandle.get<Booking?>("booking")
                    }
                    else -> {
                        throw UnsupportedOperationException(Booking::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                    }
                }
            }

            if (booking == null) {
                throw IllegalArgumentException("Argument \"booking\" is marked as non-null but was passed a null value")
            }

            val bookingType: BookingsListType? = if (!savedStateHandle.contains("bookingType")) {
                throw IllegalArgumentException("Required argument \"bookingType\" is missing and does not have an android:defaultValue")
            } else {
                when {
                    Parcelable::class.java.isAssignableFrom(BookingsListType::class.java) -> {
                        savedStateHandle.get<BookingsListType?>("bookingType")
                    }
                    Serializable::class.java.isAssignableFrom(BookingsListType::class.java) -> {
                        savedStateHandle.get<BookingsListType?>("bookingType")
                    }
                    else -> {
                        throw UnsupportedOperationException(BookingsListType::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                    }
                }
            }

            if (bookingType == null) {
                throw IllegalArgumentException("Argument \"bookingType\" is marked as non-null but was passed a null value")
            }

            // If the key is present but stored as null, this throws instead of defaulting. A
            // missing key still gives false.
            val isExpressBooking: Boolean = if (savedStateHandle.contains("isExpressBooking")) {
                savedStateHandle.get<Boolean>("isExpressBooking")
                    ?: throw IllegalArgumentException("Argument \"isExpressBooking\" of type boolean does not support null values")
            } else {
                false
            }

            return BookingDetailFragmentArgs(booking, bookingType, isExpressBooking)
        }
    }
}
