/*
 * Builds the navigation actions that leave the MPP checkout screen. Each action pairs a fixed
 * action id with a Bundle of arguments. Every nested data class implements NavDirections, and its
 * arguments getter builds a new Bundle from the constructor values on each read, using the
 * parameter names as keys. The companion object offers one factory per action and returns the
 * NavDirections interface. For object values, the getter checks at runtime whether the declared
 * type is Parcelable or Serializable and stores the value in that way.
 */
package com.welrivex.yourparkingspace.app.presentation.mpp

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.welrivex.yourparkingspace.app.R
import com.welrivex.yourparkingspace.app.presentation.common.checkout.models.LongTermBookingDetails
import com.welrivex.yourparkingspace.app.presentation.common.checkout.models.HourlyPriceData
import com.welrivex.yourparkingspace.domain.account.ExpressUser
import com.welrivex.yourparkingspace.domain.models.RentalType
import com.welrivex.yourparkingspace.domain.models.Vehicle
import com.welrivex.yourparkingspace.domain.models.VehicleData
import com.welrivex.yourparkingspace.domain.models.booking.Booking
import com.welrivex.yourparkingspace.domain.models.mpp.tariff.MppTariff
import com.welrivex.yourparkingspace.domain.payments.PaymentType
import java.io.Serializable

/**
 * The private constructor stops anyone creating this class, so callers only use the nested classes
 * or the companion factories.
 */
class MppCheckoutFragmentDirections private constructor() {
  data class ToAddPaymentMethod(
    val isLoggedIn: Boolean
  ) : NavDirections {
    override val actionId: Int = R.id.toAddPaymentMethod

    /**
     * A new Bundle is created on each read, so changing the returned Bundle has no effect on this
     * object. The key string must match the argument name that the destination reads.
     */
    override val arguments: Bundle get() {
      val result = Bundle()
      result.putBoolean("isLoggedIn", this.isLoggedIn)
      return result
    }
  }

  /**
   * Equality and hashCode of this data class compare existingVehicles by array reference, not by
   * its contents.
   */
  data class ToAddNewVehicleMpp(
    val popToDestinationId: Int,
    val existingVehicles: Array<Vehicle>,
    val skipDialog: Boolean = false,
    val fromAccount: Boolean = false
  ) : NavDirections {
    override val actionId: Int = R.id.toAddNewVehicleMpp

    override val arguments: Bundle get() {
      val result = Bundle()
      result.putInt("popToDestinationId", this.popToDestinationId)
      result.putBoolean("skipDialog", this.skipDialog)
      result.putBoolean("fromAccount", this.fromAccount)
      // putParcelableArray only compiles because Vehicle is a Parcelable subtype, so this array
      // needs no runtime type check.
      result.putParcelableArray("existingVehicles", this.existingVehicles)
      return result
    }
  }

  data class ToAddVehicleMpp(
    val vehicleData: VehicleData,
    val vrn: String,
    val popToDestination: Int,
    val isFirstVehicle: Boolean = true
  ) : NavDirections {
    override val actionId: Int = R.id.toAddVehicleMpp

    override val arguments: Bundle get() {
      val result = Bundle()
      // The check tests the declared class, not the instance, so every call takes the same branch.
      // Parcelable is tested first, so a type that implements both interfaces is stored with
      // putParcelable. A type that implements neither makes every read of arguments throw.
      if (Parcelable::class.java.isAssignableFrom(VehicleData::class.java)) {
        result.putParcelable("vehicleData", this.vehicleData as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(VehicleData::class.java)) {
        result.putSerializable("vehicleData", this.vehicleData as Serializable)
      } else {
        throw UnsupportedOperationException(VehicleData::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      // vrn and the other primitive and String values are stored directly, with no type check.
      result.putString("vrn", this.vrn)
      result.putBoolean("isFirstVehicle", this.isFirstVehicle)
      result.putInt("popToDestination", this.popToDestination)
      return result
    }
  }

  data class ToPriceAndChargeTimes(
    val operator: String,
    val spaceTitle: String,
    val tariff: MppTariff
  ) : NavDirections {
    override val actionId: Int = R.id.toPriceAndChargeTimes

    override val arguments: Bundle get() {
      val result = Bundle()
      result.putString("operator", this.operator)
      result.putString("spaceTitle", this.spaceTitle)
      // The tariff follows the same order of checks as vehicleData: Parcelable first, then
      // Serializable, otherwise an exception. This runs after operator and spaceTitle have already
      // been put.
      if (Parcelable::class.java.isAssignableFrom(MppTariff::class.java)) {
        result.putParcelable("tariff", this.tariff as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(MppTariff::class.java)) {
        result.putSerializable("tariff", this.tariff as Serializable)
      } else {
        throw UnsupportedOperationException(MppTariff::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      return result
    }
  }

  data class ToMppBookingConfirmation(
    val bookings: Array<Booking>,
    val bookingType: RentalType,
    val paymentType: PaymentType,
    val cardLast4: String,
    val cardBrand: String,
    val hourlyPriceData: HourlyPriceData,
    val expressUser: ExpressUser?,
    val isEditing: Boolean = false,
    val hasSiteId: Boolean = true,
    val ltBookingDetails: LongTermBookingDetails? = null
  ) : NavDirections {
    override val actionId: Int = R.id.toMppBookingConfirmation

    override val arguments: Bundle get() {
      val result = Bundle()
      // The bookings array is stored directly as Parcelable. The key order does not matter,
      // because the destination reads each value by name.
      result.putParcelableArray("bookings", this.bookings)
      // bookingType, paymentType and hourlyPriceData each go through their own check. If any one
      // type is unsupported, the whole Bundle fails with UnsupportedOperationException, even when
      // the earlier keys were already put.
      if (Parcelable::class.java.isAssignableFrom(RentalType::class.java)) {
        result.putParcelable("bookingType", this.bookingType as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(RentalType::class.java)) {
        result.putSerializable("bookingType", this.bookingType as Serializable)
      } else {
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
      result.putString("cardLast4", this.cardLast4)
      result.putString("cardBrand", this.cardBrand)
      if (Parcelable::class.java.isAssignableFrom(HourlyPriceData::class.java)) {
        result.putParcelable("hourlyPriceData", this.hourlyPriceData as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(HourlyPriceData::class.java)) {
        result.putSerializable("hourlyPriceData", this.hourlyPriceData as Serializable)
      } else {
        throw UnsupportedOperationException(HourlyPriceData::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      if (Parcelable::class.java.isAssignableFrom(ExpressUser::class.java)) {
        // The cast is to a nullable type, so a null expressUser is stored as a null entry under
        // the key instead of being left out or causing an NPE.
        result.putParcelable("expressUser", this.expressUser as Parcelable?)
      } else if (Serializable::class.java.isAssignableFrom(ExpressUser::class.java)) {
        result.putSerializable("expressUser", this.expressUser as Serializable?)
      } else {
        throw UnsupportedOperationException(ExpressUser::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      result.putBoolean("isEditing", this.isEditing)
      result.putBoolean("hasSiteId", this.hasSiteId)
      // There is no else branch here. If LongTermBookingDetails were neither Parcelable nor
      // Serializable, the ltBookingDetails key would be left out without any error, unlike the
      // values above. A null value, the default, is stored as a null entry.
      if (Parcelable::class.java.isAssignableFrom(LongTermBookingDetails::class.java)) {
        result.putParcelable("ltBookingDetails", this.ltBookingDetails as Parcelable?)
      } else if (Serializable::class.java.isAssignableFrom(LongTermBookingDetails::class.java)) {
        result.putSerializable("ltBookingDetails", this.ltBookingDetails as Serializable?)
      }
      return result
    }
  }

  /**
   * Each factory passes its arguments straight to the matching data class constructor. The
   * defaults here repeat the constructor defaults, so changing one without the other gives
   * different results depending on which path is used.
   */
  companion object {
    fun toAddPaymentMethod(isLoggedIn: Boolean): NavDirections = ToAddPaymentMethod(isLoggedIn)

    /**
     * For example, toAddNewVehicleMpp(id, vehicles) stores false for both skipDialog and
     * fromAccount.
     */
    fun toAddNewVehicleMpp(
      popToDestinationId: Int,
      existingVehicles: Array<Vehicle>,
      skipDialog: Boolean = false,
      fromAccount: Boolean = false
    ): NavDirections = ToAddNewVehicleMpp(popToDestinationId, existingVehicles, skipDialog,
        fromAccount)

    fun toAddVehicleMpp(
      vehicleData: VehicleData,
      vrn: String,
      popToDestination: Int,
      isFirstVehicle: Boolean = true
    ): NavDirections = ToAddVehicleMpp(vehicleData, vrn, popToDestination, isFirstVehicle)

    fun toPriceAndChargeTimes(
      operator: String,
      spaceTitle: String,
      tariff: MppTariff
    ): NavDirections = ToPriceAndChargeTimes(operator, spaceTitle, tariff)

    /**
     * The arguments are passed by position, so reordering the constructor parameters needs this
     * call updated to match. Values of the same type, such as cardLast4 and cardBrand, would still
     * compile if swapped.
     */
    fun toMppBookingConfirmation(
      bookings: Array<Booking>,
      bookingType: RentalType,
      paymentType: PaymentType,
      cardLast4: String,
      cardBrand: String,
      hourlyPriceData: HourlyPriceData,
      expressUser: ExpressUser?,
      isEditing: Boolean = false,
      hasSiteId: Boolean = true,
      ltBookingDetails: LongTermBookingDetails? = null
    ): NavDirections = ToMppBookingConfirmation(bookings, bookingType, paymentType, cardLast4,
        cardBrand, hourlyPriceData, expressUser, isEditing, hasSiteId, ltBookingDetails)
  }
}
