/*
 * Builds the navigation actions that leave the booking-edit screen, each as a NavDirections object
 * pairing a navigation-graph action id with a Bundle of its arguments. Callers go through the
 * companion factories, which fill in defaults and return the plain interface; the NavController
 * then reads actionId and arguments when it navigates. Each arguments getter creates a fresh
 * Bundle on every read, so the action objects hold only read-only fields and no mutable state.
 * Object-typed arguments are stored as Parcelable or Serializable depending on what their class
 * implements, and a class that is neither fails only when the Bundle is built.
 */
package com.welrivex.yourparkingspace.app.presentation.bookings.details.edit

import android.os.Bundle
import android.os.Parcelable

import androidx.navigation.NavDirections
import com.welrivex.yourparkingspace.R
import com.welrivex.yourparkingspace.app.presentation.common.checkout.models.HourlyPriceData
import com.welrivex.yourparkingspace.app.presentation.common.checkout.models.LongTermBookingDetails
import com.welrivex.yourparkingspace.app.presentation.common.dialogs.models.BasicBottomSheetParams
import com.welrivex.yourparkingspace.app.presentation.common.selectOption.SelectOptionDialog.Type
import com.welrivex.yourparkingspace.domain.account.ExpressUser
import com.welrivex.yourparkingspace.domain.common.SelectionOption
import com.welrivex.yourparkingspace.domain.models.RentalType
import com.welrivex.yourparkingspace.domain.models.VehicleData
import com.welrivex.yourparkingspace.domain.models.booking.Booking
import com.welrivex.yourparkingspace.domain.payments.PaymentType

import java.io.Serializable
import java.util.Arrays


/**
 * The private constructor means this outer class is never created; it only groups the action
 * classes and the companion factories.
 */
class EditBookingFragmentDirections private constructor() {
  /**
   * Holds the option list, the dialog type, a login flag and a destination id for the
   * select-option action; all fields are val, so an instance's arguments never change after
   * construction.
   */
  class ToSelectOptionAction(
    val options: Array<SelectionOption>,
    val type: Type,
    val isLoggedIn: Boolean,
    val popToDestinationId: Int
  ) : NavDirections {
    /**
     * The NavController resolves this resource id to an action in the navigation graph when
     * navigate is called with this object.
     */
    override val actionId: Int get() = R.id.toSelectOption

    /**
     * A new Bundle is made on every read, so a caller that modifies the returned Bundle does not
     * affect later reads.
     */
    @Suppress("CHECKRESULT")
    override val arguments: Bundle get() {
      val result = Bundle()
      // Passed straight in as a parcelable array, which only compiles because SelectionOption is
      // Parcelable, so no per-type branch is needed for it.
      result.putParcelableArray("options", this.options)
      // The check is on the declared class, not the instance, so the branch taken is fixed for
      // Type; enums land in the Serializable branch because every Java enum is Serializable. If
      // Type were neither, the exception fires when arguments is read during navigation, not when
      // the action is created.
      if (Parcelable::class.java.isAssignableFrom(Type::class.java)) {
        result.putParcelable("type", Parcelable::class.java.cast(this.type) as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(Type::class.java)) {
        result.putSerializable("type", Serializable::class.java.cast(this.type) as Serializable)
      } else {
        throw UnsupportedOperationException(Type::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      // Primitive values need no type check; Bundle lookups go by key alone, so a destination
      // reading a different key name would get nothing back.
      result.putBoolean("isLoggedIn", this.isLoggedIn)
      result.putInt("popToDestinationId", this.popToDestinationId)
      return result
    }

    /**
     * Compares field by field in declaration order and returns false at the first difference.
     */
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is ToSelectOptionAction) return false
      if (this.options != other.options) {
        return false
      } else if (this.type != other.type) {
        return false
      } else if (this.isLoggedIn != other.isLoggedIn) {
        return false
      } else if (this.popToDestinationId != other.popToDestinationId) {
        return false
      }
      return true;
    }

    override fun hashCode(): Int {
      // Starts from the content-based hash of the options array, then folds in each field with the
      // multiply-by-31 step; a Boolean contributes 1231 for true and 1237 for false. For example,
      // with isLoggedIn true and popToDestinationId 0 the last two steps give (prev * 31 + 1231) *
      // 31 + 0, with Int overflow simply wrapping.
      var result = Arrays.hashCode(this.options)
      result = 31 * result + this.type.hashCode()
      result = 31 * result + this.isLoggedIn.hashCode()
      result = 31 * result + this.popToDestinationId
      return result
    }

    /**
     * Arrays.toString lists the option elements instead of printing the array's identity.
     */
    override fun toString(): String = "ToSelectOption(options=${Arrays.toString(this.options)}, type=${this.type}, isLoggedIn=${this.isLoggedIn}, popToDestinationId=${this.popToDestinationId})"
  }

  /**
   * Holds everything the booking-confirmation action carries: the bookings, rental and payment
   * types, optional long-term, hourly-price and express-user data, card display strings and two
   * flags.
   */
  class ToBookingConfirmationAction(
    val bookings: Array<Booking>,
    val bookingType: RentalType,
    val ltBookingDetails: LongTermBookingDetails?,
    val paymentType: PaymentType,
    val hourlyPriceData: HourlyPriceData?,
    val expressUser: ExpressUser?,
    val cardLast4: String,
    val cardBrand: String,
    val isEditing: Boolean,
    val hasSiteId: Boolean
  ) : NavDirections {
    override val actionId: Int get() = R.id.toBookingConfirmation

    @Suppress("CHECKRESULT")
    override val arguments: Bundle get() {
      val result = Bundle()
      // Booking must be Parcelable for this call to compile, so the bookings need none of the
      // class checks used for the fields below.
      result.putParcelableArray("bookings", this.bookings)
      if (Parcelable::class.java.isAssignableFrom(RentalType::class.java)) {
        result.putParcelable("bookingType", Parcelable::class.java.cast(this.bookingType) as
            Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(RentalType::class.java)) {
        result.putSerializable("bookingType", Serializable::class.java.cast(this.bookingType) as
            Serializable)
      } else {
        throw UnsupportedOperationException(RentalType::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      // The three nullable fields use the same branch pattern but keep the nullable cast, so a
      // null value is still stored and the key is present in the Bundle either way.
      if (Parcelable::class.java.isAssignableFrom(LongTermBookingDetails::class.java)) {
        result.putParcelable("ltBookingDetails",
            Parcelable::class.java.cast(this.ltBookingDetails))
      } else if (Serializable::class.java.isAssignableFrom(LongTermBookingDetails::class.java)) {
        result.putSerializable("ltBookingDetails",
            Serializable::class.java.cast(this.ltBookingDetails) as Serializable?)
      } else {
        throw UnsupportedOperationException(LongTermBookingDetails::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      if (Parcelable::class.java.isAssignableFrom(PaymentType::class.java)) {
        result.putParcelable("paymentType", Parcelable::class.java.cast(this.paymentType) as
            Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(PaymentType::class.java)) {
        result.putSerializable("paymentType", Serializable::class.java.cast(this.paymentType) as
            Serializable)
      } else {
        throw UnsupportedOperationException(PaymentType::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      // Keys are written in a different order from the constructor; a Bundle is keyed, so the
      // order has no effect on what the destination receives.
      result.putString("cardLast4", this.cardLast4)
      result.putString("cardBrand", this.cardBrand)
      if (Parcelable::class.java.isAssignableFrom(HourlyPriceData::class.java)) {
        result.putParcelable("hourlyPriceData",
            Parcelable::class.java.cast(this.hourlyPriceData))
      } else if (Serializable::class.java.isAssignableFrom(HourlyPriceData::class.java)) {
        result.putSerializable("hourlyPriceData",
            Serializable::class.java.cast(this.hourlyPriceData) as Serializable?)
      } else {
        throw UnsupportedOperationException(HourlyPriceData::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      result.putBoolean("isEditing", this.isEditing)
      result.putBoolean("hasSiteId", this.hasSiteId)
      if (Parcelable::class.java.isAssignableFrom(ExpressUser::class.java)) {
        result.putParcelable("expressUser",
            Parcelable::class.java.cast(this.expressUser))
      } else if (Serializable::class.java.isAssignableFrom(ExpressUser::class.java)) {
        result.putSerializable("expressUser",
            Serializable::class.java.cast(this.expressUser) as Serializable?)
      } else {
        throw UnsupportedOperationException(ExpressUser::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      return result
    }

    /**
     * Compares all ten fields; the nullable ones use Kotlin's null-safe equality, so two nulls
     * count as equal.
     */
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is ToBookingConfirmationAction) return false
      if (this.bookings != other.bookings) {
        return false
      } else if (this.bookingType != other.bookingType) {
        return false
      } else if (this.ltBookingDetails != other.ltBookingDetails) {
        return false
      } else if (this.paymentType != other.paymentType) {
        return false
      } else if (this.hourlyPriceData != other.hourlyPriceData) {
        return false
      } else if (this.expressUser != other.expressUser) {
        return false
      } else if (this.cardLast4 != other.cardLast4) {
        return false
      } else if (this.cardBrand != other.cardBrand) {
        return false
      } else if (this.isEditing != other.isEditing) {
        return false
      } else if (this.hasSiteId != other.hasSiteId) {
        return false
      }
      return true;
    }

    override fun hashCode(): Int {
      var result = Arrays.hashCode(this.bookings)
      result = 31 * result + this.bookingType.hashCode()
      // Each nullable field contributes 0 when absent, so hashing never throws on a missing
      // long-term, hourly-price or express-user value.
      result = 31 * result + (this.ltBookingDetails?.hashCode() ?: 0)
      result = 31 * result + this.paymentType.hashCode()
      result = 31 * result + (this.hourlyPriceData?.hashCode() ?: 0)
      result = 31 * result + (this.expressUser?.hashCode() ?: 0)
      result = 31 * result + this.cardLast4.hashCode()
      result = 31 * result + this.cardBrand.hashCode()
      result = 31 * result + this.isEditing.hashCode()
      result = 31 * result + this.hasSiteId.hashCode()
      return result
    }

    override fun toString(): String = "ToBookingConfirmation(bookings=${Arrays.toString(this.bookings)}, bookingType=${this.bookingType}, ltBookingDetails=${this.ltBookingDetails}, paymentType=${this.paymentType}, hourlyPriceData=${this.hourlyPriceData}, expressUser=${this.expressUser}, cardLast4=${this.cardLast4}, cardBrand=${this.cardBrand}, isEditing=${this.isEditing}, hasSiteId=${this.hasSiteId})"
  }

  /**
   * Holds the vehicle data, the vrn string, a first-vehicle flag and an Int passed on as
   * popToDestination for the new-vehicle action.
   */
  class ToNewVehicleAction(
    val vehicleData: VehicleData,
    val vrn: String,
    val isFirstVehicle: Boolean,
    val popToDestination: Int
  ) : NavDirections {
    override val actionId: Int get() = R.id.toNewVehicle

    @Suppress("CHECKRESULT")
    override val arguments: Bundle get() {
      val result = Bundle()
      // VehicleData goes through the same class-level Parcelable-or-Serializable branch; the field
      // is non-null, so the cast result is forced to the non-null type.
      if (Parcelable::class.java.isAssignableFrom(VehicleData::class.java)) {
        result.putParcelable("vehicleData", Parcelable::class.java.cast(this.vehicleData) as
            Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(VehicleData::class.java)) {
        result.putSerializable("vehicleData", Serializable::class.java.cast(this.vehicleData) as
            Serializable)
      } else {
        throw UnsupportedOperationException(VehicleData::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      result.putString("vrn", this.vrn)
      result.putBoolean("isFirstVehicle", this.isFirstVehicle)
      // The key here is popToDestination, while the select-option action uses popToDestinationId;
      // each key only matters to the destination that reads it.
      result.putInt("popToDestination", this.popToDestination)
      return result
    }

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is ToNewVehicleAction) return false
      if (this.vehicleData != other.vehicleData) {
        return false
      } else if (this.vrn != other.vrn) {
        return false
      } else if (this.isFirstVehicle != other.isFirstVehicle) {
        return false
      } else if (this.popToDestination != other.popToDestination) {
        return false
      }
      return true;
    }

    override fun hashCode(): Int {
      // Unlike the array-based actions, hashing starts directly from the vehicle data's own
      // hashCode.
      var result = this.vehicleData.hashCode()
      result = 31 * result + this.vrn.hashCode()
      result = 31 * result + this.isFirstVehicle.hashCode()
      result = 31 * result + this.popToDestination
      return result
    }

    override fun toString(): String = "ToNewVehicle(vehicleData=${this.vehicleData}, vrn=${this.vrn}, isFirstVehicle=${this.isFirstVehicle}, popToDestination=${this.popToDestination})"
  }

  /**
   * Wraps a single parameters object for the bottom-sheet action.
   */
  class ToBasicBottomSheetAction(
    val params: BasicBottomSheetParams
  ) : NavDirections {
    override val actionId: Int get() = R.id.toBasicBottomSheet

    @Suppress("CHECKRESULT")
    override val arguments: Bundle get() {
      val result = Bundle()
      // The whole params object becomes the only Bundle entry, stored under the key params.
      if (Parcelable::class.java.isAssignableFrom(BasicBottomSheetParams::class.java)) {
        result.putParcelable("params", Parcelable::class.java.cast(this.params) as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(BasicBottomSheetParams::class.java)) {
        result.putSerializable("params", Serializable::class.java.cast(this.params) as
            Serializable)
      } else {
        throw UnsupportedOperationException(BasicBottomSheetParams::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      return result
    }

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is ToBasicBottomSheetAction) return false
      if (this.params != other.params) {
        return false
      }
      return true;
    }

    /**
     * With one field the hash is just the params hash; no multiply-by-31 step is applied.
     */
    override fun hashCode(): Int {
      var result = this.params.hashCode()
      return result
    }

    override fun toString(): String = "ToBasicBottomSheet(params=${this.params})"
  }

  /**
   * The only action with a default in its own constructor, so it can be created with no arguments
   * and then carries isLoggedIn as true.
   */
  class ToAddPaymentMethodConfirmAndPayAction(
    val isLoggedIn: Boolean = true
  ) : NavDirections {
    override val actionId: Int get() = R.id.toAddPaymentMethodConfirmAndPay

    @Suppress("CHECKRESULT")
    override val arguments: Bundle get() {
      val result = Bundle()
      result.putBoolean("isLoggedIn", this.isLoggedIn)
      return result
    }

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is ToAddPaymentMethodConfirmAndPayAction) return false
      if (this.isLoggedIn != other.isLoggedIn) {
        return false
      }
      return true;
    }

    override fun hashCode(): Int {
      // true hashes to 1231 and false to 1237, so the two possible values of this action never
      // share a hash.
      var result = this.isLoggedIn.hashCode()
      return result
    }

    override fun toString(): String = "ToAddPaymentMethodConfirmAndPay(isLoggedIn=${this.isLoggedIn})"
  }

  /**
   * The factories are the entry points for callers; each returns the NavDirections interface, so
   * callers never depend on the concrete action class.
   */
  companion object {
    /**
     * Defaults let callers omit the last two arguments: toSelectOption(options, type) yields
     * isLoggedIn true and popToDestinationId 0.
     */
    fun toSelectOption(
      options: Array<SelectionOption>,
      type: Type,
      isLoggedIn: Boolean = true,
      popToDestinationId: Int = 0
    ): NavDirections = ToSelectOptionAction(options, type, isLoggedIn, popToDestinationId)

    /**
     * No defaults here, so callers must pass all ten values, giving null explicitly for absent
     * long-term details, hourly price data or express user.
     */
    fun toBookingConfirmation(
      bookings: Array<Booking>,
      bookingType: RentalType,
      ltBookingDetails: LongTermBookingDetails?,
      paymentType: PaymentType,
      hourlyPriceData: HourlyPriceData?,
      expressUser: ExpressUser?,
      cardLast4: String,
      cardBrand: String,
      isEditing: Boolean,
      hasSiteId: Boolean
    ): NavDirections = ToBookingConfirmationAction(bookings, bookingType, ltBookingDetails,
        paymentType, hourlyPriceData, expressUser, cardLast4, cardBrand, isEditing, hasSiteId)

    /**
     * Every argument is required; this factory defines no defaults.
     */
    fun toNewVehicle(
      vehicleData: VehicleData,
      vrn: String,
      isFirstVehicle: Boolean,
      popToDestination: Int
    ): NavDirections = ToNewVehicleAction(vehicleData, vrn, isFirstVehicle, popToDestination)

    fun toBasicBottomSheet(params: BasicBottomSheetParams): NavDirections =
        ToBasicBottomSheetAction(params)

    /**
     * Repeats the constructor's default of true so the factory and the class agree when called
     * without arguments.
     */
    fun toAddPaymentMethodConfirmAndPay(isLoggedIn: Boolean = true): NavDirections =
        ToAddPaymentMethodConfirmAndPayAction(isLoggedIn)
  }
}
