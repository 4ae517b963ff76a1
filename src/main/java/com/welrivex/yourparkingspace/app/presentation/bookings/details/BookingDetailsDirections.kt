/*
 * Builds the navigation requests for the destinations reachable from the booking details screen.
 * Each nested data class holds the values one destination needs and reports an action id read from
 * ActionIds. When its arguments are read, it packs those values into a new Bundle under fixed
 * string keys. The companion object's factory functions are the entry points, and each one only
 * calls the matching constructor. Object values go in as Parcelable when their declared class
 * implements Parcelable, otherwise as Serializable, and otherwise reading arguments throws. Every
 * key name must match what the receiving destination reads.
 */
package com.welrivex.yourparkingspace.app.presentation.bookings.details

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.welrivex.yourparkingspace.app.presentation.common.selectOption.SelectOptionDialog
import com.welrivex.yourparkingspace.app.presentation.park.space.reportSpaceProblem.models.ReportSpaceProblem
import com.welrivex.yourparkingspace.common.domain.PurchasedProductVariantFull
import com.welrivex.yourparkingspace.domain.common.SelectionOption
import com.welrivex.yourparkingspace.domain.models.MppSpaceDetails
import com.welrivex.yourparkingspace.domain.models.SpaceDetails
import com.welrivex.yourparkingspace.domain.models.ancillaryProducts.Product
import com.welrivex.yourparkingspace.domain.models.booking.Booking
import com.welrivex.yourparkingspace.domain.models.mpp.tariff.MppTariff
import java.io.Serializable
import unnamed.ActionIds

/**
 * Has no state of its own and only groups the direction classes and the companion factories.
 */
class BookingDetailsDirections {
  /**
   * Carries one SpaceDetails under the key spaceDetails.
   */
  data class ToAccessHours(
    val spaceDetails: SpaceDetails
  ) : NavDirections {
    override val actionId: Int = ActionIds.toAccessHours

    /**
     * This is a computed property, so each read builds a new Bundle and nothing is cached between
     * reads.
     */
    override val arguments: Bundle
      get() {
        val result = Bundle()
        // The check tests the declared class SpaceDetails, not the runtime object, so every
        // instance takes the same branch. Parcelable is tried first, so a class that implements
        // both interfaces is stored as Parcelable. An enum falls into the Serializable branch
        // because every Java enum is Serializable.
        if (Parcelable::class.java.isAssignableFrom(SpaceDetails::class.java)) {
          result.putParcelable("spaceDetails", this.spaceDetails as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(SpaceDetails::class.java)) {
          result.putSerializable("spaceDetails", this.spaceDetails as Serializable)
        } else {
          // The throw happens only when arguments is read, not when the direction is built, so an
          // unsupported type shows up at navigation time rather than at construction.
          throw UnsupportedOperationException(SpaceDetails::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  data class ToAccessInformation(
    val postBookingInfo: String?,
    val barcode: String?,
    val qrCode: String?
  ) : NavDirections {
    override val actionId: Int = ActionIds.toAccessInformation

    /**
     * putString stores a null value under its key, so all three keys are always present and the
     * destination must treat each value as possibly null.
     */
    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("postBookingInfo", this.postBookingInfo)
        result.putString("barcode", this.barcode)
        result.putString("qrCode", this.qrCode)
        return result
      }
  }

  /**
   * Because this is a data class with an array field, equals and hashCode compare
   * availableProducts by array reference. Two instances holding arrays with the same products are
   * therefore not equal.
   */
  data class ToAddBookingExtras(
    val spaceTitle: String,
    val allowPaypal: Boolean,
    val booking: Booking,
    val availableProducts: Array<Product>,
    val spaceDetails: SpaceDetails
  ) : NavDirections {
    override val actionId: Int = ActionIds.toAddBookingExtras

    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("spaceTitle", this.spaceTitle)
        result.putBoolean("allowPaypal", this.allowPaypal)
        // Booking goes through the same declared-type check as SpaceDetails below. If either check
        // fails, the exception ends the getter and no partly filled Bundle is returned.
        if (Parcelable::class.java.isAssignableFrom(Booking::class.java)) {
          result.putParcelable("booking", this.booking as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(Booking::class.java)) {
          result.putSerializable("booking", this.booking as Serializable)
        } else {
          throw UnsupportedOperationException(Booking::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // putParcelableArray takes only an array of Parcelable, so Product must implement
        // Parcelable for this line to compile. No runtime type branch is needed here.
        result.putParcelableArray("availableProducts", this.availableProducts)
        if (Parcelable::class.java.isAssignableFrom(SpaceDetails::class.java)) {
          result.putParcelable("spaceDetails", this.spaceDetails as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(SpaceDetails::class.java)) {
          result.putSerializable("spaceDetails", this.spaceDetails as Serializable)
        } else {
          throw UnsupportedOperationException(SpaceDetails::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  /**
   * Sends both the Booking and its SpaceDetails. Booking is checked first, so if neither type is
   * supported, the exception names Booking.
   */
  data class ToCancelBooking(
    val booking: Booking,
    val spaceDetails: SpaceDetails
  ) : NavDirections {
    override val actionId: Int = ActionIds.toCancelBooking

    override val arguments: Bundle
      get() {
        val result = Bundle()
        // Same Parcelable-then-Serializable order as the other directions. The key booking must
        // match what the cancel destination reads.
        if (Parcelable::class.java.isAssignableFrom(Booking::class.java)) {
          result.putParcelable("booking", this.booking as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(Booking::class.java)) {
          result.putSerializable("booking", this.booking as Serializable)
        } else {
          throw UnsupportedOperationException(Booking::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (Parcelable::class.java.isAssignableFrom(SpaceDetails::class.java)) {
          result.putParcelable("spaceDetails", this.spaceDetails as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(SpaceDetails::class.java)) {
          result.putSerializable("spaceDetails", this.spaceDetails as Serializable)
        } else {
          throw UnsupportedOperationException(SpaceDetails::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  /**
   * popDestination is a plain Int that the class passes through unchanged. The receiver reads it
   * with the int getter under the key popDestination.
   */
  data class ToEditBooking(
    val spaceDetails: SpaceDetails,
    val allowPaypal: Boolean,
    val popDestination: Int,
    val booking: Booking,
    val purchasedProductVariantsFull: Array<PurchasedProductVariantFull>
  ) : NavDirections {
    override val actionId: Int = ActionIds.toEditBooking

    override val arguments: Bundle
      get() {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(SpaceDetails::class.java)) {
          result.putParcelable("spaceDetails", this.spaceDetails as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(SpaceDetails::class.java)) {
          result.putSerializable("spaceDetails", this.spaceDetails as Serializable)
        } else {
          throw UnsupportedOperationException(SpaceDetails::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // Primitive values need no type check; putBoolean and putInt write them directly.
        result.putBoolean("allowPaypal", this.allowPaypal)
        result.putInt("popDestination", this.popDestination)
        if (Parcelable::class.java.isAssignableFrom(Booking::class.java)) {
          result.putParcelable("booking", this.booking as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(Booking::class.java)) {
          result.putSerializable("booking", this.booking as Serializable)
        } else {
          throw UnsupportedOperationException(Booking::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // The same element type is stored under purchasedProductVariantsFull here but under
        // purchasedProductVariants in ToManageExtras. Each receiver must read its own key.
        result.putParcelableArray("purchasedProductVariantsFull",
            this.purchasedProductVariantsFull)
        return result
      }
  }

  /**
   * Every key here carries the mpp prefix. The Booking is stored under mppBooking, so a
   * destination reading booking would not find it.
   */
  data class ToExtendMppSession(
    val mppBooking: Booking,
    val mppTariff: MppTariff,
    val mppSpaceDetails: MppSpaceDetails
  ) : NavDirections {
    override val actionId: Int = ActionIds.toExtendMppSession

    override val arguments: Bundle
      get() {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(Booking::class.java)) {
          result.putParcelable("mppBooking", this.mppBooking as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(Booking::class.java)) {
          result.putSerializable("mppBooking", this.mppBooking as Serializable)
        } else {
          throw UnsupportedOperationException(Booking::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // MppTariff gets the same declared-type check. The first of the three checks that fails
        // decides which class the exception names.
        if (Parcelable::class.java.isAssignableFrom(MppTariff::class.java)) {
          result.putParcelable("mppTariff", this.mppTariff as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(MppTariff::class.java)) {
          result.putSerializable("mppTariff", this.mppTariff as Serializable)
        } else {
          throw UnsupportedOperationException(MppTariff::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // MppSpaceDetails is a different type from the SpaceDetails used by the other directions
        // and goes through its own check.
        if (Parcelable::class.java.isAssignableFrom(MppSpaceDetails::class.java)) {
          result.putParcelable("mppSpaceDetails", this.mppSpaceDetails as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(MppSpaceDetails::class.java)) {
          result.putSerializable("mppSpaceDetails", this.mppSpaceDetails as Serializable)
        } else {
          throw UnsupportedOperationException(MppSpaceDetails::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  /**
   * Carries six values, including two arrays that are stored as Parcelable arrays. Equality
   * compares both arrays by reference.
   */
  data class ToManageExtras(
    val spaceTitle: String,
    val allowPaypal: Boolean,
    val booking: Booking,
    val purchasedProductVariants: Array<PurchasedProductVariantFull>,
    val availableProducts: Array<Product>,
    val spaceDetails: SpaceDetails
  ) : NavDirections {
    override val actionId: Int = ActionIds.toManageExtras

    override val arguments: Bundle
      get() {
        val result = Bundle()
        // spaceTitle is a non-null String, so this key always holds a value, unlike the keys in
        // ToAccessInformation.
        result.putString("spaceTitle", this.spaceTitle)
        result.putBoolean("allowPaypal", this.allowPaypal)
        if (Parcelable::class.java.isAssignableFrom(Booking::class.java)) {
          result.putParcelable("booking", this.booking as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(Booking::class.java)) {
          result.putSerializable("booking", this.booking as Serializable)
        } else {
          throw UnsupportedOperationException(Booking::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // PurchasedProductVariantFull and Product must both implement Parcelable for these two
        // puts to compile.
        result.putParcelableArray("purchasedProductVariants", this.purchasedProductVariants)
        result.putParcelableArray("availableProducts", this.availableProducts)
        if (Parcelable::class.java.isAssignableFrom(SpaceDetails::class.java)) {
          result.putParcelable("spaceDetails", this.spaceDetails as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(SpaceDetails::class.java)) {
          result.putSerializable("spaceDetails", this.spaceDetails as Serializable)
        } else {
          throw UnsupportedOperationException(SpaceDetails::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  /**
   * operator and spaceTitle are non-null Strings written as given. The tariff is stored under the
   * key tariff, while ToExtendMppSession stores the same type under mppTariff.
   */
  data class ToPriceAndChargeTimes(
    val operator: String,
    val spaceTitle: String,
    val tariff: MppTariff
  ) : NavDirections {
    override val actionId: Int = ActionIds.toPriceAndChargeTimes

    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("operator", this.operator)
        result.putString("spaceTitle", this.spaceTitle)
        // If MppTariff implements neither Parcelable nor Serializable, this getter throws after
        // the two strings have already been put, and the partly filled Bundle is dropped.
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
   * The property is named spaceDetails but holds a ReportSpaceProblem.
   */
  data class ToReportSpaceProblem(
    val spaceDetails: ReportSpaceProblem
  ) : NavDirections {
    override val actionId: Int = ActionIds.toReportSpaceProblem

    override val arguments: Bundle
      get() {
        val result = Bundle()
        // The value is written under the key spaceDetails, so the receiver must read that key
        // expecting a ReportSpaceProblem, not a SpaceDetails.
        if (Parcelable::class.java.isAssignableFrom(ReportSpaceProblem::class.java)) {
          result.putParcelable("spaceDetails", this.spaceDetails as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(ReportSpaceProblem::class.java)) {
          result.putSerializable("spaceDetails", this.spaceDetails as Serializable)
        } else {
          throw UnsupportedOperationException(ReportSpaceProblem::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  /**
   * Has the same payload and key as ToAccessHours. Only actionId tells the two apart once they
   * reach navigation.
   */
  data class ToReviews(
    val spaceDetails: SpaceDetails
  ) : NavDirections {
    override val actionId: Int = ActionIds.toReviews

    override val arguments: Bundle
      get() {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(SpaceDetails::class.java)) {
          result.putParcelable("spaceDetails", this.spaceDetails as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(SpaceDetails::class.java)) {
          result.putSerializable("spaceDetails", this.spaceDetails as Serializable)
        } else {
          throw UnsupportedOperationException(SpaceDetails::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  /**
   * options must be an array of a Parcelable type. Equality compares it by reference, as with the
   * other array fields.
   */
  data class ToSelectOption(
    val options: Array<SelectionOption>,
    val type: SelectOptionDialog.Type,
    val popToDestinationId: Int
  ) : NavDirections {
    override val actionId: Int = ActionIds.toSelectOption

    override val arguments: Bundle
      get() {
        val result = Bundle()
        // An empty options array is stored as an empty Parcelable array, not skipped, so the key
        // is always present.
        result.putParcelableArray("options", this.options)
        // SelectOptionDialog.Type is checked like any object type. If it is an enum that does not
        // implement Parcelable, it goes in through putSerializable.
        if (Parcelable::class.java.isAssignableFrom(SelectOptionDialog.Type::class.java)) {
          result.putParcelable("type", this.type as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(SelectOptionDialog.Type::class.java)) {
          result.putSerializable("type", this.type as Serializable)
        } else {
          throw UnsupportedOperationException(SelectOptionDialog.Type::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // popToDestinationId is written as a raw int with no check on its value.
        result.putInt("popToDestinationId", this.popToDestinationId)
        return result
      }
  }

  /**
   * Carries the SpaceDetails together with a Boolean that is stored under hideNoticeBanner.
   */
  data class ToSpaceInformation(
    val spaceDetails: SpaceDetails,
    val hideNoticeBanner: Boolean
  ) : NavDirections {
    override val actionId: Int = ActionIds.toSpaceInformation

    override val arguments: Bundle
      get() {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(SpaceDetails::class.java)) {
          result.putParcelable("spaceDetails", this.spaceDetails as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(SpaceDetails::class.java)) {
          result.putSerializable("spaceDetails", this.spaceDetails as Serializable)
        } else {
          throw UnsupportedOperationException(SpaceDetails::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // The Boolean is written after the SpaceDetails check, so it never reaches a Bundle whose
        // SpaceDetails branch threw.
        result.putBoolean("hideNoticeBanner", this.hideNoticeBanner)
        return result
      }
  }

  /**
   * Each factory returns its concrete direction typed as NavDirections, so callers see only
   * actionId and arguments and cannot read the fields back without a cast.
   */
  companion object {
    fun toAccessHours(spaceDetails: SpaceDetails): NavDirections = ToAccessHours(spaceDetails)

    /**
     * All three parameters may be null. They are passed through unchanged and reach the Bundle as
     * null values.
     */
    fun toAccessInformation(
      postBookingInfo: String?,
      barcode: String?,
      qrCode: String?
    ): NavDirections = ToAccessInformation(postBookingInfo, barcode, qrCode)

    fun toAddBookingExtras(
      spaceTitle: String,
      allowPaypal: Boolean,
      booking: Booking,
      availableProducts: Array<Product>,
      spaceDetails: SpaceDetails
    ): NavDirections = ToAddBookingExtras(spaceTitle, allowPaypal, booking, availableProducts,
        spaceDetails)

    fun toCancelBooking(booking: Booking, spaceDetails: SpaceDetails): NavDirections =
        ToCancelBooking(booking, spaceDetails)

    fun toEditBooking(
      spaceDetails: SpaceDetails,
      allowPaypal: Boolean,
      popDestination: Int,
      booking: Booking,
      purchasedProductVariantsFull: Array<PurchasedProductVariantFull>
    ): NavDirections = ToEditBooking(spaceDetails, allowPaypal, popDestination, booking,
        purchasedProductVariantsFull)

    /**
     * Parameter order matches the constructor order, so the factory cannot swap the Booking,
     * MppTariff and MppSpaceDetails values.
     */
    fun toExtendMppSession(
      mppBooking: Booking,
      mppTariff: MppTariff,
      mppSpaceDetails: MppSpaceDetails
    ): NavDirections = ToExtendMppSession(mppBooking, mppTariff, mppSpaceDetails)

    fun toManageExtras(
      spaceTitle: String,
      allowPaypal: Boolean,
      booking: Booking,
      purchasedProductVariants: Array<PurchasedProductVariantFull>,
      availableProducts: Array<Product>,
      spaceDetails: SpaceDetails
    ): NavDirections = ToManageExtras(spaceTitle, allowPaypal, booking, purchasedProductVariants,
        availableProducts, spaceDetails)

    fun toPriceAndChargeTimes(
      operator: String,
      spaceTitle: String,
      tariff: MppTariff
    ): NavDirections = ToPriceAndChargeTimes(operator, spaceTitle, tariff)

    /**
     * The parameter name spaceDetails is kept even though its type is ReportSpaceProblem, matching
     * the key the direction writes.
     */
    fun toReportSpaceProblem(spaceDetails: ReportSpaceProblem): NavDirections =
        ToReportSpaceProblem(spaceDetails)

    fun toReviews(spaceDetails: SpaceDetails): NavDirections = ToReviews(spaceDetails)

    /**
     * The popToDestinationId argument is passed through without any check.
     */
    fun toSelectOption(
      options: Array<SelectionOption>,
      type: SelectOptionDialog.Type,
      popToDestinationId: Int
    ): NavDirections = ToSelectOption(options, type, popToDestinationId)

    /**
     * Callers that leave out hideNoticeBanner send true. Only an explicit false stores false in
     * the Bundle.
     */
    fun toSpaceInformation(spaceDetails: SpaceDetails, hideNoticeBanner: Boolean = true):
        NavDirections = ToSpaceInformation(spaceDetails, hideNoticeBanner)
  }
}
