/*
 * Builds the navigation actions that leave the confirm-and-pay screen. Each nested data class
 * pairs a destination action id with its argument values and packs them into a Bundle under fixed
 * string keys, which the receiving screen must read with the same keys. Callers use the companion
 * factories, which return the plain NavDirections interface.
 */
package com.welrivex.yourparkingspace.app.presentation.common.checkout.confirm

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.welrivex.yourparkingspace.R
import com.welrivex.yourparkingspace.app.presentation.common.checkout.models.LongTermBookingDetails
import com.welrivex.yourparkingspace.app.presentation.common.checkout.models.HourlyPriceData
import com.welrivex.yourparkingspace.domain.account.ExpressUser
import com.welrivex.yourparkingspace.domain.models.RentalType
import com.welrivex.yourparkingspace.domain.models.booking.Booking
import com.welrivex.yourparkingspace.domain.payments.PaymentType
import java.io.Serializable

/**
 * The private constructor means no instance of this class is ever created; only its nested types
 * and companion are used.
 */
class ConfirmAndPayFragmentDirections private constructor() {
  data class ToAddPaymentCard(
    val isLoggedIn: Boolean
  ) : NavDirections {
    override val actionId: Int get() = R.id.toAddPaymentCard

    /**
     * A new Bundle is built on every read, so changing a returned Bundle never affects the action
     * or later reads.
     */
    override val arguments: Bundle get() {
      val result = Bundle()
      result.putBoolean("isLoggedIn", this.isLoggedIn)
      return result
    }
  }

  /**
   * Data class equality compares the bookings array by reference, so two actions holding arrays
   * with the same contents are not equal.
   */
  data class ToBookingConfirmed(
    val bookings: Array<Booking>,
    val bookingType: RentalType,
    val ltBookingDetails: LongTermBookingDetails?,
    val paymentType: PaymentType,
    val hourlyPriceData: HourlyPriceData?,
    val expressUser: ExpressUser?,
    val cardLast4: String = "",
    val cardBrand: String = "",
    val isEditing: Boolean = false,
    val isLoggedIn: Boolean = true,
    val hasSiteId: Boolean = false
  ) : NavDirections {
    override val actionId: Int get() = R.id.toBookingConfirmed

    @Suppress("UNCHECKED_CAST")
    override val arguments: Bundle get() {
      val result = Bundle()
      // The unchecked cast succeeds only when Booking implements Parcelable, because the JVM
      // checks the array's element type at runtime.
      result.putParcelableArray("bookings", this.bookings as Array<Parcelable>)
      // The check tests the declared class, not the value, so the same branch runs on every call.
      // Parcelable wins when a type implements both, and an enum takes the Serializable branch.
      if (Parcelable::class.java.isAssignableFrom(RentalType::class.java)) {
        result.putParcelable("bookingType", this.bookingType as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(RentalType::class.java)) {
        result.putSerializable("bookingType", this.bookingType as Serializable)
      } else {
        // Throwing here means reading arguments fails outright rather than dropping the key.
        throw UnsupportedOperationException(RentalType::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      if (Parcelable::class.java.isAssignableFrom(LongTermBookingDetails::class.java)) {
        // The nullable cast lets a null ltBookingDetails be stored as a null entry under its key;
        // the same holds for the other optional arguments below.
        result.putParcelable("ltBookingDetails", this.ltBookingDetails as Parcelable?)
      } else if (Serializable::class.java.isAssignableFrom(LongTermBookingDetails::class.java)) {
        result.putSerializable("ltBookingDetails", this.ltBookingDetails as Serializable?)
      } else {
        throw UnsupportedOperationException(LongTermBookingDetails::class.java.name +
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
      // The defaults are written too, so both card keys are present and hold empty strings when no
      // card data is given.
      result.putString("cardLast4", this.cardLast4)
      result.putString("cardBrand", this.cardBrand)
      if (Parcelable::class.java.isAssignableFrom(HourlyPriceData::class.java)) {
        result.putParcelable("hourlyPriceData", this.hourlyPriceData as Parcelable?)
      } else if (Serializable::class.java.isAssignableFrom(HourlyPriceData::class.java)) {
        result.putSerializable("hourlyPriceData", this.hourlyPriceData as Serializable?)
      } else {
        throw UnsupportedOperationException(HourlyPriceData::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      // All three flags are always written, including their defaults of false, true and false.
      result.putBoolean("isEditing", this.isEditing)
      result.putBoolean("isLoggedIn", this.isLoggedIn)
      result.putBoolean("hasSiteId", this.hasSiteId)
      if (Parcelable::class.java.isAssignableFrom(ExpressUser::class.java)) {
        result.putParcelable("expressUser", this.expressUser as Parcelable?)
      } else if (Serializable::class.java.isAssignableFrom(ExpressUser::class.java)) {
        result.putSerializable("expressUser", this.expressUser as Serializable?)
      } else {
        throw UnsupportedOperationException(ExpressUser::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      return result
    }
  }

  companion object {
    /**
     * The concrete ToAddPaymentCard is returned as NavDirections, so callers see only the action
     * id and arguments.
     */
    fun toAddPaymentCard(isLoggedIn: Boolean): NavDirections = ToAddPaymentCard(isLoggedIn)

    /**
     * The defaults match the data class. For example, passing only the first six arguments yields
     * isLoggedIn true, with isEditing and hasSiteId false.
     */
    fun toBookingConfirmed(
      bookings: Array<Booking>,
      bookingType: RentalType,
      ltBookingDetails: LongTermBookingDetails?,
      paymentType: PaymentType,
      hourlyPriceData: HourlyPriceData?,
      expressUser: ExpressUser?,
      cardLast4: String = "",
      cardBrand: String = "",
      isEditing: Boolean = false,
      isLoggedIn: Boolean = true,
      hasSiteId: Boolean = false
    ): NavDirections = ToBookingConfirmed(bookings, bookingType, ltBookingDetails,
        paymentType, hourlyPriceData, expressUser, cardLast4, cardBrand, isEditing, isLoggedIn,
        hasSiteId)
  }
}
