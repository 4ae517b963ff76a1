/*
 * Builds the navigation actions the edit-booking screen can take, each as a NavDirections object
 * that pairs an action resource id with a Bundle of named arguments. Callers use the companion
 * factory functions, which only forward their parameters into one of the nested data classes; the
 * navigation controller then reads actionId and arguments. The arguments getter builds a new
 * Bundle on every read, and its keys are the names the destination reads its arguments by. Custom
 * types are stored as Parcelable or Serializable, chosen by a runtime check of their declared
 * class.
 */
package com.welrivex.yourparkingspace.app.presentation.common.payment.editbooking

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.welrivex.yourparkingspace.R
import com.welrivex.yourparkingspace.app.presentation.common.dialogs.BasicBottomSheetFragment
import com.welrivex.yourparkingspace.app.presentation.common.payment.LongTermBookingDetails
import com.welrivex.yourparkingspace.app.presentation.common.payment.SelectOptionDialog
import com.welrivex.yourparkingspace.app.presentation.common.payment.success.BookingConfirmationFragment
import com.welrivex.yourparkingspace.domain.account.ExpressUser
import com.welrivex.yourparkingspace.domain.common.SelectionOption
import com.welrivex.yourparkingspace.domain.models.Booking
import com.welrivex.yourparkingspace.domain.models.RentalType
import com.welrivex.yourparkingspace.domain.models.VehicleData
import com.welrivex.yourparkingspace.domain.payments.PaymentType
import java.io.Serializable

/**
 * The private constructor leaves the companion object as the only entry point, so instances of the
 * outer class are never created.
 */
class EditBookingFragmentDirections private constructor() {
  companion object {
    /**
     * The default of true is repeated on the data class, so an omitted flag means the same value
     * whichever entry point is used.
     */
    fun toAddPaymentMethodConfirmAndPay(isLoggedIn: Boolean = true): NavDirections {
      return ToAddPaymentMethodConfirmAndPay(isLoggedIn)
    }

    fun toBookingConfirmation(
      bookings: Array<Booking>,
      bookingType: RentalType,
      ltBookingDetails: LongTermBookingDetails?,
      paymentType: PaymentType,
      hourlyPriceData: BookingConfirmationFragment.HourlyPriceData?,
      expressUser: ExpressUser?,
      cardLast4: String = "",
      cardBrand: String = "",
      isEditing: Boolean = false,
      hasSiteId: Boolean = false
    ): NavDirections {
      // Arguments are passed by position, so reordering the data class constructor without
      // updating this call would silently swap values of the same type, such as cardLast4 and
      // cardBrand or isEditing and hasSiteId.
      return ToBookingConfirmation(bookings, bookingType, ltBookingDetails, paymentType,
          hourlyPriceData, expressUser, cardLast4, cardBrand, isEditing, hasSiteId)
    }

    /**
     * Only options and type are required; isLoggedIn and popToDestinationId fall back to the same
     * defaults the data class declares.
     */
    fun toSelectOption(
      options: Array<SelectionOption>,
      type: SelectOptionDialog.Type,
      isLoggedIn: Boolean = true,
      popToDestinationId: Int = 0
    ): NavDirections {
      return ToSelectOption(options, type, isLoggedIn, popToDestinationId)
    }

    /**
     * Every parameter is required here, and none has a default on ToNewVehicle either.
     */
    fun toNewVehicle(
      vehicleData: VehicleData,
      vrn: String,
      isFirstVehicle: Boolean,
      popToDestination: Int
    ): NavDirections {
      return ToNewVehicle(vehicleData, vrn, isFirstVehicle, popToDestination)
    }

    fun toBasicBottomSheet(params: BasicBottomSheetFragment.BasicBottomSheetParams): NavDirections {
      return ToBasicBottomSheet(params)
    }
  }

  data class ToAddPaymentMethodConfirmAndPay(
    val isLoggedIn: Boolean = true
  ) : NavDirections {
    /**
     * The id is fixed per class and must resolve from the current destination in the navigation
     * graph when navigate is called.
     */
    override val actionId: Int = R.id.toAddPaymentMethodConfirmAndPay

    /**
     * Because this is a getter, each read allocates and fills a new Bundle, so edits to a returned
     * Bundle do not carry into later reads.
     */
    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putBoolean("isLoggedIn", this.isLoggedIn)
        return result
      }
  }

  /**
   * As a data class, equals and hashCode compare the bookings array by reference, not by content,
   * so two instances built from different arrays holding the same bookings are not equal.
   */
  data class ToBookingConfirmation(
    val bookings: Array<Booking>,
    val bookingType: RentalType,
    val ltBookingDetails: LongTermBookingDetails?,
    val paymentType: PaymentType,
    val hourlyPriceData: BookingConfirmationFragment.HourlyPriceData?,
    val expressUser: ExpressUser?,
    val cardLast4: String = "",
    val cardBrand: String = "",
    val isEditing: Boolean = false,
    val hasSiteId: Boolean = false
  ) : NavDirections {
    override val actionId: Int = R.id.toBookingConfirmation

    override val arguments: Bundle
      get() {
        val result = Bundle()
        // putParcelableArray takes the array as given, which requires Booking to be Parcelable for
        // this call to compile.
        result.putParcelableArray("bookings", this.bookings)
        // The check uses the declared class, not the value, so every instance takes the same
        // branch, and Parcelable is chosen when a type implements both. If neither matches, the
        // exception is thrown when arguments is read, not when the object is built.
        if (Parcelable::class.java.isAssignableFrom(RentalType::class.java)) {
          result.putParcelable("bookingType", this.bookingType as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(RentalType::class.java)) {
          result.putSerializable("bookingType", this.bookingType as Serializable)
        } else {
          // Kotlin enum classes are Serializable through java.lang.Enum, so an enum reaches the
          // Serializable branch and never this one.
          throw UnsupportedOperationException(RentalType::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (Parcelable::class.java.isAssignableFrom(LongTermBookingDetails::class.java)) {
          // ltBookingDetails is nullable, hence the nullable cast; a null value is still stored
          // under the key, so the key is present even without long-term details.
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
        // The order of puts does not matter because Bundle is keyed; only the key strings must
        // match what the destination reads.
        result.putString("cardLast4", this.cardLast4)
        result.putString("cardBrand", this.cardBrand)
        if (Parcelable::class.java.isAssignableFrom(BookingConfirmationFragment.HourlyPriceData::class.java)) {
          result.putParcelable("hourlyPriceData", this.hourlyPriceData as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(BookingConfirmationFragment.HourlyPriceData::class.java)) {
          result.putSerializable("hourlyPriceData", this.hourlyPriceData as Serializable?)
        } else {
          throw UnsupportedOperationException(BookingConfirmationFragment.HourlyPriceData::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }
        result.putBoolean("isEditing", this.isEditing)
        result.putBoolean("hasSiteId", this.hasSiteId)
        if (Parcelable::class.java.isAssignableFrom(ExpressUser::class.java)) {
          result.putParcelable("expressUser", this.expressUser as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(ExpressUser::class.java)) {
          result.putSerializable("expressUser", this.expressUser as Serializable?)
        } else {
          throw UnsupportedOperationException(ExpressUser::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  /**
   * Follows the same pattern as ToBookingConfirmation: options goes in as a Parcelable array, and
   * type goes through the runtime type check.
   */
  data class ToSelectOption(
    val options: Array<SelectionOption>,
    val type: SelectOptionDialog.Type,
    val isLoggedIn: Boolean = true,
    val popToDestinationId: Int = 0
  ) : NavDirections {
    override val actionId: Int = R.id.toSelectOption

    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putParcelableArray("options", this.options)
        if (Parcelable::class.java.isAssignableFrom(SelectOptionDialog.Type::class.java)) {
          result.putParcelable("type", this.type as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(SelectOptionDialog.Type::class.java)) {
          result.putSerializable("type", this.type as Serializable)
        } else {
          throw UnsupportedOperationException(SelectOptionDialog.Type::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }
        result.putBoolean("isLoggedIn", this.isLoggedIn)
        // Stored as a plain int, so a caller that passes nothing sends the default of 0 rather
        // than leaving the key out.
        result.putInt("popToDestinationId", this.popToDestinationId)
        return result
      }
  }

  data class ToNewVehicle(
    val vehicleData: VehicleData,
    val vrn: String,
    val isFirstVehicle: Boolean,
    val popToDestination: Int
  ) : NavDirections {
    override val actionId: Int = R.id.toNewVehicle

    override val arguments: Bundle
      get() {
        val result = Bundle()
        // vehicleData is declared non-null, so whichever branch runs, a value is always stored
        // under this key.
        if (Parcelable::class.java.isAssignableFrom(VehicleData::class.java)) {
          result.putParcelable("vehicleData", this.vehicleData as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(VehicleData::class.java)) {
          result.putSerializable("vehicleData", this.vehicleData as Serializable?)
        } else {
          throw UnsupportedOperationException(VehicleData::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }
        // These are String, Boolean and Int values with direct Bundle setters, so they need no
        // type check.
        result.putString("vrn", this.vrn)
        result.putBoolean("isFirstVehicle", this.isFirstVehicle)
        result.putInt("popToDestination", this.popToDestination)
        return result
      }
  }

  /**
   * Wraps a single params object, which is the only argument the bottom sheet receives through
   * this action.
   */
  data class ToBasicBottomSheet(
    val params: BasicBottomSheetFragment.BasicBottomSheetParams
  ) : NavDirections {
    override val actionId: Int = R.id.toBasicBottomSheet

    override val arguments: Bundle
      get() {
        val result = Bundle()
        // The same Parcelable-then-Serializable choice applies here, and an unsupported params
        // type would fail only when the arguments getter runs.
        if (Parcelable::class.java.isAssignableFrom(BasicBottomSheetFragment.BasicBottomSheetParams::class.java)) {
          result.putParcelable("params", this.params as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(BasicBottomSheetFragment.BasicBottomSheetParams::class.java)) {
          result.putSerializable("params", this.params as Serializable?)
        } else {
          throw UnsupportedOperationException(BasicBottomSheetFragment.BasicBottomSheetParams::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }
}
