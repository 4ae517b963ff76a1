/*
 * Describes the move from the bookings screen to booking details: ToBookingDetails pairs the
 * action id with a booking, its list type and two flags, and builds the argument Bundle from them.
 * Callers get it through the companion factory, typed as NavDirections, so navigation reads only
 * actionId and arguments. Unlike the optional booking in BookingsFragmentArgs, booking and
 * bookingType are required here, so a type that is neither Parcelable nor Serializable throws
 * instead of being skipped.
 */
package com.welrivex.yourparkingspace.app.presentation.bookings

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.welrivex.yourparkingspace.app.R
import com.welrivex.yourparkingspace.app.presentation.bookings.models.BookingsListType
import com.welrivex.yourparkingspace.domain.models.booking.Booking
import java.io.Serializable

/**
 * The private constructor leaves the class as a namespace that cannot be instantiated.
 */
class BookingsFragmentDirections private constructor() {
    data class ToBookingDetails(
        val booking: Booking,
        val bookingType: BookingsListType,
        val isExpressBooking: Boolean = false,
        val navigateToAmendBooking: Boolean = false
    ) : NavDirections {
        override val actionId: Int = R.id.toBookingDetails

        /**
         * The getter builds a new Bundle on every read instead of caching one.
         */
        override val arguments: Bundle
            get() {
                val result = Bundle()
                if (Parcelable::class.java.isAssignableFrom(Booking::class.java)) {
                    result.putParcelable("booking", this.booking as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(Booking::class.java)) {
                    result.putSerializable("booking", this.booking as Serializable)
                } else {
                    throw UnsupportedOperationException(Booking::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                // An enum class lands in the Serializable branch, because Java enums implement
                // Serializable.
                if (Parcelable::class.java.isAssignableFrom(BookingsListType::class.java)) {
                    result.putParcelable("bookingType",
                            this.bookingType as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(BookingsListType::class.java)) {
                    result.putSerializable("bookingType", this.bookingType as
                            Serializable)
                } else {
                    throw UnsupportedOperationException(BookingsListType::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                // Both flags are always written, so the receiver sees explicit values even when
                // they keep their false defaults.
                result.putBoolean("isExpressBooking", this.isExpressBooking)
                result.putBoolean("navigateToAmendBooking", this.navigateToAmendBooking)
                return result
            }
    }

    companion object {
        /**
         * These defaults match those of ToBookingDetails, so omitting a flag gives the same
         * arguments either way.
         */
        fun toBookingDetails(
            booking: Booking,
            bookingType: BookingsListType,
            isExpressBooking: Boolean = false,
            navigateToAmendBooking: Boolean = false
        ): NavDirections = ToBookingDetails(booking, bookingType, isExpressBooking, navigateToAmendBooking)
    }
}
