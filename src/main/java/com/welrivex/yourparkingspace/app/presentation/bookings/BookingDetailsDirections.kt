/*
 * Builds the navigation request that opens booking details, carrying a booking, its list type and
 * two flags. The companion factory wraps its arguments in ToBookingDetails. The Navigation
 * component then reads actionId and arguments once the request is passed to navigate. Every read
 * of arguments builds a fresh Bundle, so changes made to one bundle never reach this request.
 */
package com.welrivex.yourparkingspace.app.presentation.bookings

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.welrivex.yourparkingspace.R
import com.welrivex.yourparkingspace.app.presentation.bookings.models.BookingsListType
import com.welrivex.yourparkingspace.domain.models.booking.Booking
import java.io.Serializable

class BookingDetailsDirections private constructor() {
  public data class ToBookingDetails(
    public val booking: Booking,
    public val bookingType: BookingsListType,
    public val isExpressBooking: Boolean = false,
    public val navigateToAmendBooking: Boolean = false
  ) : NavDirections {
    public override val actionId: Int = R.id.toBookingDetails

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        // The check runs on the class, so the cast below cannot fail once it passes. Parcelable
        // wins when a class implements both, and a class with neither makes reading arguments
        // throw UnsupportedOperationException.
        if (Parcelable::class.java.isAssignableFrom(Booking::class.java)) {
          result.putParcelable("booking", this.booking as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(Booking::class.java)) {
          result.putSerializable("booking", this.booking as Serializable)
        } else {
          throw UnsupportedOperationException(Booking::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // BookingsListType follows the same Parcelable-then-Serializable rule under the key
        // "bookingType".
        if (Parcelable::class.java.isAssignableFrom(BookingsListType::class.java)) {
          result.putParcelable("bookingType", this.bookingType as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(BookingsListType::class.java)) {
          result.putSerializable("bookingType", this.bookingType as Serializable)
        } else {
          throw UnsupportedOperationException(BookingsListType::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // Both flags are always written, so the receiver finds false rather than a missing key
        // when the defaults are used.
        result.putBoolean("isExpressBooking", this.isExpressBooking)
        result.putBoolean("navigateToAmendBooking", this.navigateToAmendBooking)
        return result
      }
  }

  public companion object {
    /**
     * Callers that omit the flags get false for both, which matches the data class defaults.
     */
    public fun toBookingDetails(
      booking: Booking,
      bookingType: BookingsListType,
      isExpressBooking: Boolean = false,
      navigateToAmendBooking: Boolean = false
    ): NavDirections = ToBookingDetails(booking, bookingType, isExpressBooking, navigateToAmendBooking)
  }
}
