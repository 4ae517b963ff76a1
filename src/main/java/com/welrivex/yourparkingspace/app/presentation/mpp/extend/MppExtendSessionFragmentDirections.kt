/*
 * Builds the Navigation component directions for leaving the extend-session screen: one action
 * with no arguments to add a first payment method, and one action to an update-booking
 * confirmation that carries booking and payment data. The companion functions are the entry
 * points. The confirmation function wraps its arguments in a data class whose arguments getter
 * packs them into a new Bundle, under fixed string keys, each time it is read. The receiving
 * destination must read back the same keys and types.
 */
package com.welrivex.yourparkingspace.app.presentation.mpp.extend

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.welrivex.yourparkingspace.app.R
import com.welrivex.yourparkingspace.app.presentation.common.checkout.models.LongTermBookingDetails
import com.welrivex.yourparkingspace.app.presentation.common.checkout.models.HourlyPriceData
import com.welrivex.yourparkingspace.domain.account.ExpressUser
import com.welrivex.yourparkingspace.domain.models.RentalType
import com.welrivex.yourparkingspace.domain.models.booking.Booking
import com.welrivex.yourparkingspace.domain.payments.PaymentType
import java.io.Serializable

/**
 * The private constructor stops instantiation, so callers reach the directions only through the
 * companion functions.
 */
class MppExtendSessionFragmentDirections private constructor() {
  data class ToUpdateBookingConfirmation(
    val bookings: Array<Booking>,
    val bookingType: RentalType,
    val paymentType: PaymentType,
    val hourlyPriceData: HourlyPriceData,
    val cardLast4: String = "",
    val cardBrand: String = "",
    val isEditing: Boolean = true,
    val hasSiteId: Boolean = true,
    val ltBookingDetails: LongTermBookingDetails? = null,
    val expressUser: ExpressUser? = null,
  ) : NavDirections {
    /**
     * The destination is chosen by this action ID. The argument values only fill the Bundle.
     */
    override val actionId: Int = R.id.toUpdateBookingConfirmation

    override val arguments: Bundle
      /**
       * Each cast is reached only after the runtime class check above it has picked the matching
       * interface, so the compiler warning is suppressed.
       */
      @Suppress("CAST_NEVER_SUCCEEDS")
      get() {
        val result = Bundle()
        result.putParcelableArray("bookings", this.bookings)
        // The check tests the declared class, not the instance. Parcelable wins when a type
        // implements both interfaces, and Serializable is tried second.
        if (Parcelable::class.java.isAssignableFrom(RentalType::class.java)) {
          result.putParcelable("bookingType", this.bookingType as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(RentalType::class.java)) {
          result.putSerializable("bookingType", this.bookingType as Serializable)
        } else {
          // Reading arguments throws for a required type that implements neither interface, so the
          // failure shows up when navigating, not when building the directions.
          throw UnsupportedOperationException(RentalType::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (Parcelable::class.java.isAssignableFrom(PaymentType::class.java)) {
          result.putParcelable("paymentType", this.paymentType as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(PaymentType::class.java)) {
          result.putSerializable("paymentType", this.paymentType as Serializable)
        } else {
          throw UnsupportedOperationException(PaymentType::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // The defaults are empty strings, so these keys are always present even when no card is
        // known.
        result.putString("cardLast4", this.cardLast4)
        result.putString("cardBrand", this.cardBrand)
        if (Parcelable::class.java.isAssignableFrom(HourlyPriceData::class.java)) {
          result.putParcelable("hourlyPriceData", this.hourlyPriceData as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(HourlyPriceData::class.java)) {
          result.putSerializable("hourlyPriceData", this.hourlyPriceData as Serializable)
        } else {
          throw UnsupportedOperationException(HourlyPriceData::class.java.name
              + " must implement Parcelable or Serializable or must be an Enum.")
        }
        result.putBoolean("isEditing", this.isEditing)
        result.putBoolean("hasSiteId", this.hasSiteId)
        // A null value is still stored under its key. If the type implements neither interface,
        // there is no else branch, so the key is left out without an error.
        if (Parcelable::class.java.isAssignableFrom(LongTermBookingDetails::class.java)) {
          result.putParcelable("ltBookingDetails", this.ltBookingDetails as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(LongTermBookingDetails::class.java)) {
          result.putSerializable("ltBookingDetails", this.ltBookingDetails as Serializable?)
        }
        if (Parcelable::class.java.isAssignableFrom(ExpressUser::class.java)) {
          result.putParcelable("expressUser", this.expressUser as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(ExpressUser::class.java)) {
          result.putSerializable("expressUser", this.expressUser as Serializable?)
        }
        return result
      }
  }

  companion object {
    /**
     * Carries no Bundle, so the destination receives no arguments from this action.
     */
    fun toAddFirstPaymentMethod(): NavDirections = ActionOnlyNavDirections(R.id.toAddFirstPaymentMethod)

    /**
     * The defaults match the data class, so a caller may pass only the four required arguments.
     */
    fun toUpdateBookingConfirmation(
      bookings: Array<Booking>,
      bookingType: RentalType,
      paymentType: PaymentType,
      hourlyPriceData: HourlyPriceData,
      cardLast4: String = "",
      cardBrand: String = "",
      isEditing: Boolean = true,
      hasSiteId: Boolean = true,
      ltBookingDetails: LongTermBookingDetails? = null,
      expressUser: ExpressUser? = null,
    ): NavDirections = ToUpdateBookingConfirmation(bookings, bookingType, paymentType, hourlyPriceData, cardLast4,
        cardBrand, isEditing, hasSiteId, ltBookingDetails, expressUser)
  }
}
