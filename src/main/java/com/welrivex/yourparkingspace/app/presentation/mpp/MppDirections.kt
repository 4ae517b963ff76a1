/*
 * Builds Navigation component directions for screens reached from the MPP flow. Each nested data
 * class pairs one fixed action id from NavActionIds with the values passed to its constructor, and
 * its arguments getter packs those values into a Bundle keyed by the property names. Callers use
 * the companion factories, which fill in defaults and return the plain NavDirections type; a
 * navigation controller then reads actionId and arguments. Object-typed values are stored as
 * Parcelable or Serializable, chosen by a class-level check each time arguments is read.
 */
package com.welrivex.yourparkingspace.app.presentation.mpp

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.welrivex.yourparkingspace.app.presentation.common.checkout.models.HourlyPriceData
import com.welrivex.yourparkingspace.app.presentation.common.checkout.models.LongTermBookingDetails
import com.welrivex.yourparkingspace.domain.account.ExpressUser
import com.welrivex.yourparkingspace.domain.models.RentalType
import com.welrivex.yourparkingspace.domain.models.Vehicle
import com.welrivex.yourparkingspace.domain.models.VehicleData
import com.welrivex.yourparkingspace.domain.models.booking.Booking
import com.welrivex.yourparkingspace.domain.models.mpp.tariff.MppTariff
import com.welrivex.yourparkingspace.domain.payments.PaymentType
import java.io.Serializable
import unnamed.NavActionIds

/**
 * The private constructor means MppDirections is never instantiated; it only groups the direction
 * classes and the companion factories.
 */
class MppDirections private constructor() {
  /**
   * Carries the destination to pop back to, the vehicles already known, and two flags into the
   * add-new-vehicle MPP screen.
   */
  data class ToAddNewVehicleMpp(
    val popToDestinationId: Int,
    val existingVehicles: Array<Vehicle>,
    val skipDialog: Boolean,
    val fromAccount: Boolean
  ) : NavDirections {
    override val actionId: Int = NavActionIds.nav_add_new_vehicle_mpp

    /**
     * Each read builds a new Bundle, so changes a caller makes to a returned Bundle are not seen
     * by later reads.
     */
    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putInt("popToDestinationId", this.popToDestinationId)
        result.putBoolean("skipDialog", this.skipDialog)
        result.putBoolean("fromAccount", this.fromAccount)
        // putParcelableArray only accepts this array because Vehicle is a Parcelable type, so the
        // array is stored as-is with no branch or exception path.
        result.putParcelableArray("existingVehicles", this.existingVehicles)
        return result
      }

    /**
     * Fields are checked in declaration order, and the first mismatch returns false.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ToAddNewVehicleMpp) return false

        if (popToDestinationId != other.popToDestinationId) return false
        if (existingVehicles != other.existingVehicles) return false
        if (skipDialog != other.skipDialog) return false
        if (fromAccount != other.fromAccount) return false

        return true
      }

    /**
     * Uses the usual 31-multiplier fold, with the array hashed by its elements. For example,
     * popToDestinationId 5, an empty array (contentHashCode 1) and both flags false (Boolean hash
     * 1237) give 5, then 156, then 6073, then 189500.
     */
    override fun hashCode(): Int {
        var result = popToDestinationId
        result = 31 * result + existingVehicles.contentHashCode()
        result = 31 * result + skipDialog.hashCode()
        result = 31 * result + fromAccount.hashCode()
        return result
      }
  }

  /**
   * Has a single Boolean argument, so the equals and hashCode generated for the data class are
   * used unchanged.
   */
  data class ToAddPaymentMethod(
    val isLoggedIn: Boolean
  ) : NavDirections {
    override val actionId: Int = NavActionIds.nav_add_new_payment_method

    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putBoolean("isLoggedIn", this.isLoggedIn)
        return result
      }
  }

  /**
   * The vrn string and vehicleData go to the add-vehicle screen, together with the destination id
   * to pop to and a first-vehicle flag.
   */
  data class ToAddVehicleMpp(
    val vehicleData: VehicleData,
    val vrn: String,
    val popToDestination: Int,
    val isFirstVehicle: Boolean
  ) : NavDirections {
    override val actionId: Int = NavActionIds.nav_add_new_vehicle

    override val arguments: Bundle
      get() {
        val result = Bundle()
        // The check is on the declared class, not on the runtime instance, and Parcelable is tried
        // first. An enum would take the Serializable branch because Java enums implement
        // Serializable. If neither interface applies, the exception is thrown only when arguments
        // is read, not when the direction is constructed.
        if (Parcelable::class.java.isAssignableFrom(VehicleData::class.java)) {
          result.putParcelable("vehicleData", this.vehicleData as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(VehicleData::class.java)) {
          result.putSerializable("vehicleData", this.vehicleData as Serializable)
        } else {
          throw UnsupportedOperationException(VehicleData::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }

        // The key strings are the contract with the receiving screen, so it must read exactly
        // these names.
        result.putString("vrn", this.vrn)
        result.putBoolean("isFirstVehicle", this.isFirstVehicle)
        result.putInt("popToDestination", this.popToDestination)
        return result
      }
  }

  /**
   * Bundles everything the booking confirmation screen shows: the bookings, the rental and payment
   * types, card display strings, hourly pricing, an optional express user, and the long-term
   * details.
   */
  data class ToMppBookingConfirmation(
    val bookings: Array<Booking>,
    val bookingType: RentalType,
    val paymentType: PaymentType,
    val cardLast4: String,
    val cardBrand: String,
    val hourlyPriceData: HourlyPriceData,
    val expressUser: ExpressUser?,
    val isEditing: Boolean,
    val hasSiteId: Boolean,
    val ltBookingDetails: LongTermBookingDetails?
  ) : NavDirections {
    override val actionId: Int = NavActionIds.nav_mpp_booking_confirmation

    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putParcelableArray("bookings", this.bookings)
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
          // expressUser may be null. The nullable cast lets null through, so the key is still
          // written, holding a null value.
          result.putParcelable("expressUser", this.expressUser as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(ExpressUser::class.java)) {
          result.putSerializable("expressUser", this.expressUser as Serializable?)
        } else {
          throw UnsupportedOperationException(ExpressUser::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }

        result.putBoolean("isEditing", this.isEditing)
        result.putBoolean("hasSiteId", this.hasSiteId)
        // Unlike the other object fields, this chain has no else-throw. If LongTermBookingDetails
        // implements neither interface, the key is left out of the Bundle without an error.
        if (Parcelable::class.java.isAssignableFrom(LongTermBookingDetails::class.java)) {
          result.putParcelable("ltBookingDetails", this.ltBookingDetails as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(LongTermBookingDetails::class.java)) {
          result.putSerializable("ltBookingDetails", this.ltBookingDetails as Serializable?)
        }

        return result
      }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ToMppBookingConfirmation) return false

        if (bookings != other.bookings) return false
        if (bookingType != other.bookingType) return false
        if (paymentType != other.paymentType) return false
        if (cardLast4 != other.cardLast4) return false
        if (cardBrand != other.cardBrand) return false
        if (hourlyPriceData != other.hourlyPriceData) return false
        if (expressUser != other.expressUser) return false
        if (isEditing != other.isEditing) return false
        if (hasSiteId != other.hasSiteId) return false
        if (ltBookingDetails != other.ltBookingDetails) return false

        return true
      }

    /**
     * The nullable fields add 0 to the hash when they are null, so a null expressUser and a null
     * ltBookingDetails do not change the running total apart from the multiply.
     */
    override fun hashCode(): Int {
        var result = bookings.contentHashCode()
        result = 31 * result + bookingType.hashCode()
        result = 31 * result + paymentType.hashCode()
        result = 31 * result + cardLast4.hashCode()
        result = 31 * result + cardBrand.hashCode()
        result = 31 * result + hourlyPriceData.hashCode()
        result = 31 * result + (expressUser?.hashCode() ?: 0)
        result = 31 * result + isEditing.hashCode()
        result = 31 * result + hasSiteId.hashCode()
        result = 31 * result + (ltBookingDetails?.hashCode() ?: 0)
        return result
      }
  }

  /**
   * Passes the operator name, the space title and the MppTariff to the price-and-charging screen.
   * The tariff follows the same Parcelable-then-Serializable rule as above.
   */
  data class ToPriceAndChargeTimes(
    val operator: String,
    val spaceTitle: String,
    val tariff: MppTariff
  ) : NavDirections {
    override val actionId: Int = NavActionIds.nav_mpp_price_and_charging

    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("operator", this.operator)
        result.putString("spaceTitle", this.spaceTitle)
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

  /**
   * Each factory forwards its arguments positionally to the matching data class and returns it
   * typed as NavDirections. Callers can therefore rely only on actionId and arguments, not on the
   * concrete class.
   */
  companion object {
    /**
     * skipDialog and fromAccount both default to false, so callers only need the destination id
     * and the existing vehicles.
     */
    public fun toAddNewVehicleMpp(
      popToDestinationId: Int,
      existingVehicles: Array<Vehicle>,
      skipDialog: Boolean = false,
      fromAccount: Boolean = false
    ): NavDirections = ToAddNewVehicleMpp(
      popToDestinationId,
      existingVehicles, skipDialog, fromAccount
    )

    public fun toAddPaymentMethod(isLoggedIn: Boolean): NavDirections = ToAddPaymentMethod(
      isLoggedIn
    )

    /**
     * isFirstVehicle defaults to true; callers adding a further vehicle must pass false
     * explicitly.
     */
    public fun toAddVehicleMpp(
      vehicleData: VehicleData,
      vrn: String,
      popToDestination: Int,
      isFirstVehicle: Boolean = true
    ): NavDirections = ToAddVehicleMpp(
      vehicleData, vrn, popToDestination, isFirstVehicle)

    /**
     * isEditing defaults to false, hasSiteId to true and ltBookingDetails to null. With that null
     * default, the Bundle gets a null ltBookingDetails entry if the type is Parcelable or
     * Serializable, and no entry otherwise.
     */
    public fun toMppBookingConfirmation(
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
    ): NavDirections = ToMppBookingConfirmation(
      bookings,
      bookingType, paymentType, cardLast4, cardBrand, hourlyPriceData, expressUser, isEditing,
        hasSiteId, ltBookingDetails)

    /**
     * Has no defaults, so all three values must be supplied.
     */
    public fun toPriceAndChargeTimes(
      operator: String,
      spaceTitle: String,
      tariff: MppTariff
    ): NavDirections = ToPriceAndChargeTimes(operator, spaceTitle, tariff)
  }
}
