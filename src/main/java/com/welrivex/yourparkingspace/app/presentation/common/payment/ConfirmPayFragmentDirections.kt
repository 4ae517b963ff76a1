/*
 * Builds Navigation component NavDirections for four destinations reached from the payment
 * confirmation screen. Each nested data class pairs a fixed action id with a Bundle built from its
 * constructor properties, and the companion object's factory functions are how callers create
 * them. A caller takes the returned NavDirections and hands it to navigation, which reads
 * getActionId and getArguments. For each object argument, getArguments picks putParcelable or
 * putSerializable by checking which interface the declared class implements, and throws
 * UnsupportedOperationException if it implements neither. Every Bundle key is spelled the same as
 * its property, so the receiving side must read those exact keys.
 */
package com.welrivex.yourparkingspace.app.presentation.common.payment

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.welrivex.yourparkingspace.R
import com.welrivex.yourparkingspace.app.presentation.common.dialogs.BasicBottomSheetFragment.BasicBottomSheetParams
import com.welrivex.yourparkingspace.app.presentation.common.payment.ConfirmPayViewModel.LongTermBookingDetails
import com.welrivex.yourparkingspace.app.presentation.common.payment.SelectOptionDialog.Type
import com.welrivex.yourparkingspace.app.presentation.common.payment.success.BookingConfirmationFragment.HourlyPriceData
import com.welrivex.yourparkingspace.domain.common.SelectionOption
import com.welrivex.yourparkingspace.domain.models.Booking
import com.welrivex.yourparkingspace.domain.models.RentalType
import com.welrivex.yourparkingspace.domain.models.VehicleData
import com.welrivex.yourparkingspace.domain.payments.PaymentType
import java.io.Serializable

/**
 * The private constructor means this class is never instantiated; it only groups the nested
 * direction types and the companion factories.
 */
class ConfirmPayFragmentDirections private constructor() {
  /**
   * Carries four required arguments and has no defaults, so every call must supply all of them.
   */
  data class ToNewVehicle(
    val vehicleData: VehicleData,
    val vrn: String,
    val isFirstVehicle: Boolean,
    val popToDestination: Int
  ) : NavDirections {
    override fun getActionId(): Int = R.id.toNewVehicle

    override fun getArguments(): Bundle {
      val result = Bundle()
      // The test looks at the declared class VehicleData, not at the runtime object, so every call
      // takes the same branch. If neither branch matches, the exception is thrown before a Bundle
      // is returned.
      if (Parcelable::class.java.isAssignableFrom(VehicleData::class.java)) {
        result.putParcelable("vehicleData", this.vehicleData as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(VehicleData::class.java)) {
        result.putSerializable("vehicleData", this.vehicleData as Serializable)
      } else {
        throw UnsupportedOperationException(VehicleData::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
      }
      result.putString("vrn", this.vrn)
      result.putBoolean("isFirstVehicle", this.isFirstVehicle)
      // The destination id is stored as a plain int, with no check that it names a real
      // destination.
      result.putInt("popToDestination", this.popToDestination)
      return result
    }
  }

  /**
   * When the defaults are used, isLoggedIn is true and popToDestinationId is 0.
   */
  data class ToSelectOption(
    val options: Array<SelectionOption>,
    val type: Type,
    val isLoggedIn: Boolean = true,
    val popToDestinationId: Int = 0
  ) : NavDirections {
    override fun getActionId(): Int = R.id.toSelectOption

    override fun getArguments(): Bundle {
      val result = Bundle()
      // The array is cast as a whole, so the element type SelectionOption must implement
      // Parcelable. Otherwise the cast throws ClassCastException at runtime.
      result.putParcelableArray("options", (this.options as Array<Parcelable>))
      if (Parcelable::class.java.isAssignableFrom(Type::class.java)) {
        result.putParcelable("type", this.type as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(Type::class.java)) {
        result.putSerializable("type", this.type as Serializable)
      } else {
        throw UnsupportedOperationException(Type::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
      }
      result.putBoolean("isLoggedIn", this.isLoggedIn)
      result.putInt("popToDestinationId", this.popToDestinationId)
      return result
    }
  }

  /**
   * Only the first five arguments are required. The card strings default to empty, isEditing and
   * hasSiteId to false, and isLoggedIn to true.
   */
  data class ToBookingConfirmation(
    val bookings: Array<Booking>,
    val bookingType: RentalType,
    val ltBookingDetails: LongTermBookingDetails?,
    val paymentType: PaymentType,
    val hourlyPriceData: HourlyPriceData?,
    val cardLast4: String = "",
    val cardBrand: String = "",
    val isEditing: Boolean = false,
    val isLoggedIn: Boolean = true,
    val hasSiteId: Boolean = false
  ) : NavDirections {
    override fun getActionId(): Int = R.id.toBookingConfirmation

    override fun getArguments(): Bundle {
      val result = Bundle()
      // The same array cast rule applies here: Booking must implement Parcelable, or this line
      // throws ClassCastException.
      result.putParcelableArray("bookings", (this.bookings as Array<Parcelable>))
      if (Parcelable::class.java.isAssignableFrom(RentalType::class.java)) {
        result.putParcelable("bookingType", this.bookingType as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(RentalType::class.java)) {
        result.putSerializable("bookingType", this.bookingType as Serializable)
      } else {
        throw UnsupportedOperationException(RentalType::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
      }
      // ltBookingDetails is nullable, and the nullable casts let a null pass through. The key is
      // then written with a null value instead of being left out.
      if (Parcelable::class.java.isAssignableFrom(LongTermBookingDetails::class.java)) {
        result.putParcelable("ltBookingDetails", this.ltBookingDetails as Parcelable?)
      } else if (Serializable::class.java.isAssignableFrom(LongTermBookingDetails::class.java)) {
        result.putSerializable("ltBookingDetails", this.ltBookingDetails as Serializable?)
      } else {
        throw UnsupportedOperationException(LongTermBookingDetails::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
      }
      if (Parcelable::class.java.isAssignableFrom(PaymentType::class.java)) {
        result.putParcelable("paymentType", this.paymentType as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(PaymentType::class.java)) {
        result.putSerializable("paymentType", this.paymentType as Serializable)
      } else {
        throw UnsupportedOperationException(PaymentType::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
      }
      // The empty-string defaults are written as they are, so both card keys are always present in
      // the Bundle.
      result.putString("cardLast4", this.cardLast4)
      result.putString("cardBrand", this.cardBrand)
      // The fully qualified name refers to the same HourlyPriceData class that is imported above.
      // A null value is stored under its key in the same way as ltBookingDetails.
      if (Parcelable::class.java.isAssignableFrom(com.welrivex.yourparkingspace.app.presentation.common.payment.success.BookingConfirmationFragment.HourlyPriceData::class.java)) {
        result.putParcelable("hourlyPriceData", this.hourlyPriceData as Parcelable?)
      } else if (Serializable::class.java.isAssignableFrom(com.welrivex.yourparkingspace.app.presentation.common.payment.success.BookingConfirmationFragment.HourlyPriceData::class.java)) {
        result.putSerializable("hourlyPriceData", this.hourlyPriceData as Serializable?)
      } else {
        throw UnsupportedOperationException(com.welrivex.yourparkingspace.app.presentation.common.payment.success.BookingConfirmationFragment.HourlyPriceData::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
      }
      result.putBoolean("isEditing", this.isEditing)
      result.putBoolean("isLoggedIn", this.isLoggedIn)
      result.putBoolean("hasSiteId", this.hasSiteId)
      return result
    }
  }

  /**
   * Wraps a single params object, which is written under the key "params".
   */
  data class ToBasicBottomSheet(
    val params: BasicBottomSheetParams
  ) : NavDirections {
    override fun getActionId(): Int = R.id.toBasicBottomSheet

    override fun getArguments(): Bundle {
      val result = Bundle()
      if (Parcelable::class.java.isAssignableFrom(BasicBottomSheetParams::class.java)) {
        result.putParcelable("params", this.params as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(BasicBottomSheetParams::class.java)) {
        result.putSerializable("params", this.params as Serializable)
      } else {
        throw UnsupportedOperationException(BasicBottomSheetParams::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
      }
      return result
    }
  }

  /**
   * The factories return the NavDirections interface rather than the concrete data classes. Their
   * default values repeat the defaults of the constructors they call.
   */
  companion object {
    fun toBookingConfirmation(
      bookings: Array<Booking>,
      bookingType: RentalType,
      ltBookingDetails: LongTermBookingDetails?,
      paymentType: PaymentType,
      hourlyPriceData: HourlyPriceData?,
      cardLast4: String = "",
      cardBrand: String = "",
      isEditing: Boolean = false,
      isLoggedIn: Boolean = true,
      hasSiteId: Boolean = false
    ): NavDirections = ToBookingConfirmation(bookings, bookingType, ltBookingDetails, paymentType,
        hourlyPriceData, cardLast4, cardBrand, isEditing, isLoggedIn, hasSiteId)

    /**
     * Passes its four arguments straight to ToNewVehicle in the same order.
     */
    fun toNewVehicle(
      vehicleData: VehicleData,
      vrn: String,
      isFirstVehicle: Boolean,
      popToDestination: Int
    ): NavDirections = ToNewVehicle(vehicleData, vrn, isFirstVehicle, popToDestination)

    fun toSelectOption(
      options: Array<SelectionOption>,
      type: Type,
      isLoggedIn: Boolean = true,
      popToDestinationId: Int = 0
    ): NavDirections = ToSelectOption(options, type, isLoggedIn, popToDestinationId)

    /**
     * Has no defaults. Whether params can be bundled is only checked later, when getArguments
     * runs.
     */
    fun toBasicBottomSheet(params: BasicBottomSheetParams): NavDirections =
        ToBasicBottomSheet(params)
  }
}
