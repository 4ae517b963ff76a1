/*
 * Describes each way out of the booking details screen as a navigation action id plus the
 * arguments the next screen needs, packed into a Bundle. Callers use the companion factory
 * functions. Each one wraps its inputs in one of the nested data classes and returns it typed only
 * as NavDirections. When the navigation component consumes the object, it reads actionId to pick
 * the route and reads arguments, whose getter builds a fresh Bundle on every read. The classes
 * share no state; each holds only its own constructor values, and a value that cannot be bundled
 * throws at that read, not at construction.
 */
package com.welrivex.yourparkingspace.app.presentation.bookings.details

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.welrivex.yourparkingspace.app.R
import com.welrivex.yourparkingspace.app.presentation.common.dialogs.models.BasicBottomSheetParams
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

/**
 * The private constructor keeps this outer class from being instantiated; it only groups the
 * nested action types and the companion factories.
 */
class BookingDetailsFragmentDirections private constructor() {
  /**
   * Carries what the edit-booking route needs. Because purchasedProductVariantsFull is an array,
   * this data class's equals and hashCode compare it by reference, so two instances holding arrays
   * with equal contents are not equal.
   */
  data class ToEditBooking(
    val spaceDetails: SpaceDetails,
    val popDestination: Int,
    val booking: Booking,
    val purchasedProductVariantsFull: Array<PurchasedProductVariantFull>
  ) : NavDirections {
    /**
     * The resource id tells the navigation component which action in the graph to follow; it is
     * fixed per class and does not depend on the constructor values.
     */
    override val actionId: Int = R.id.toEditBooking

    /**
     * Computed on every access, so each read allocates a new Bundle and repeats the type checks
     * below; changing a returned Bundle does not affect later reads.
     */
    override val arguments: Bundle
      get() {
        val result = Bundle()
        // Parcelable is tested before Serializable, so a type that implements both is always
        // stored with putParcelable. The check is on the declared class, so it gives the same
        // answer for every instance.
        if (Parcelable::class.java.isAssignableFrom(SpaceDetails::class.java)) {
          result.putParcelable("spaceDetails", this.spaceDetails)
        } else if (Serializable::class.java.isAssignableFrom(SpaceDetails::class.java)) {
          result.putSerializable("spaceDetails", this.spaceDetails as Serializable)
        } else {
          // Reached only when the declared class is neither Parcelable nor Serializable; the
          // exception escapes from the arguments getter, so navigation fails at the moment the
          // Bundle is built.
          throw UnsupportedOperationException(SpaceDetails::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // Stored as a raw int with no range check; a value of 0 stays 0, and the receiver sees
        // whatever id the caller passed.
        result.putInt("popDestination", this.popDestination)
        if (Parcelable::class.java.isAssignableFrom(Booking::class.java)) {
          result.putParcelable("booking", this.booking)
        } else if (Serializable::class.java.isAssignableFrom(Booking::class.java)) {
          result.putSerializable("booking", this.booking as Serializable)
        } else {
          throw UnsupportedOperationException(Booking::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // The array is stored under this key even when empty, so the receiver still finds the key
        // with zero elements rather than no mapping.
        result.putParcelableArray("purchasedProductVariantsFull",
            this.purchasedProductVariantsFull)
        return result
      }
  }

  /**
   * This route uses keys prefixed with mpp, so the booking goes in under "mppBooking" rather than
   * the "booking" key used by the other routes.
   */
  data class ToExtendMppSession(
    val mppBooking: Booking,
    val mppTariff: MppTariff,
    val mppSpaceDetails: MppSpaceDetails
  ) : NavDirections {
    override val actionId: Int = R.id.toExtendMppSession

    override val arguments: Bundle
      get() {
        val result = Bundle()
        // The same Parcelable-then-Serializable choice is applied in turn to the booking, the
        // tariff and the space details. If any of the three fails, the whole getter throws and no
        // Bundle is returned.
        if (Parcelable::class.java.isAssignableFrom(Booking::class.java)) {
          result.putParcelable("mppBooking", this.mppBooking)
        } else if (Serializable::class.java.isAssignableFrom(Booking::class.java)) {
          result.putSerializable("mppBooking", this.mppBooking as Serializable)
        } else {
          throw UnsupportedOperationException(Booking::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (Parcelable::class.java.isAssignableFrom(MppTariff::class.java)) {
          result.putParcelable("mppTariff", this.mppTariff)
        } else if (Serializable::class.java.isAssignableFrom(MppTariff::class.java)) {
          result.putSerializable("mppTariff", this.mppTariff as Serializable)
        } else {
          throw UnsupportedOperationException(MppTariff::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (Parcelable::class.java.isAssignableFrom(MppSpaceDetails::class.java)) {
          result.putParcelable("mppSpaceDetails", this.mppSpaceDetails)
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
   * Carries only the space details, under the same "spaceDetails" key the other space-related
   * routes use.
   */
  data class ToAccessHours(
    val spaceDetails: SpaceDetails
  ) : NavDirections {
    override val actionId: Int = R.id.toAccessHours

    override val arguments: Bundle
      get() {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(SpaceDetails::class.java)) {
          result.putParcelable("spaceDetails", this.spaceDetails)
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
   * operator and spaceTitle are non-null Strings, so the Bundle always holds real strings for
   * them; only the tariff goes through the Parcelable or Serializable choice.
   */
  data class ToPriceAndChargeTimes(
    val operator: String,
    val spaceTitle: String,
    val tariff: MppTariff
  ) : NavDirections {
    override val actionId: Int = R.id.toPriceAndChargeTimes

    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("operator", this.operator)
        result.putString("spaceTitle", this.spaceTitle)
        if (Parcelable::class.java.isAssignableFrom(MppTariff::class.java)) {
          result.putParcelable("tariff", this.tariff)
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
   * Opens an option picker; popToDestinationId is passed through unchanged as an int for the
   * receiver.
   */
  data class ToSelectOption(
    val options: Array<SelectionOption>,
    val type: SelectOptionDialog.Type,
    val popToDestinationId: Int
  ) : NavDirections {
    override val actionId: Int = R.id.toSelectOption

    override val arguments: Bundle
      get() {
        val result = Bundle()
        // The options array is stored whole under "options"; an empty array still produces the
        // key.
        result.putParcelableArray("options", this.options)
        // The value is cast to Parcelable explicitly here because the branch is chosen by a
        // runtime class check. If SelectOptionDialog.Type is not Parcelable, the Serializable
        // branch runs instead and this cast is never evaluated.
        if (Parcelable::class.java.isAssignableFrom(SelectOptionDialog.Type::class.java)) {
          result.putParcelable("type", this.type as Parcelable)
        } else if (java.io.Serializable::class.java.isAssignableFrom(SelectOptionDialog.Type::class.java)) {
          result.putSerializable("type", this.type as java.io.Serializable)
        } else {
          throw UnsupportedOperationException(SelectOptionDialog.Type::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        result.putInt("popToDestinationId", this.popToDestinationId)
        return result
      }
  }

  /**
   * hideNoticeBanner defaults to true both here and in the companion factory, so
   * toSpaceInformation(details) yields a Bundle with hideNoticeBanner set to true.
   */
  data class ToSpaceInformation(
    val spaceDetails: SpaceDetails,
    val hideNoticeBanner: Boolean = true
  ) : NavDirections {
    override val actionId: Int = R.id.toSpaceInformation

    override val arguments: Bundle
      get() {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(SpaceDetails::class.java)) {
          result.putParcelable("spaceDetails", this.spaceDetails)
        } else if (Serializable::class.java.isAssignableFrom(SpaceDetails::class.java)) {
          result.putSerializable("spaceDetails", this.spaceDetails as Serializable)
        } else {
          throw UnsupportedOperationException(SpaceDetails::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // Always written, so the key is present even when the default is used;
        // ToSpaceInformation(details, false) stores false explicitly.
        result.putBoolean("hideNoticeBanner", this.hideNoticeBanner)
        return result
      }
  }

  /**
   * Wraps a single params object for a bottom sheet, stored under "params".
   */
  data class ToBasicBottomSheet(
    val params: BasicBottomSheetParams
  ) : NavDirections {
    override val actionId: Int = R.id.toBasicBottomSheet

    override val arguments: Bundle
      get() {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(BasicBottomSheetParams::class.java)) {
          result.putParcelable("params", this.params)
        } else if (Serializable::class.java.isAssignableFrom(BasicBottomSheetParams::class.java)) {
          result.putSerializable("params", this.params as Serializable)
        } else {
          throw UnsupportedOperationException(BasicBottomSheetParams::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  /**
   * Packs the booking and then the space details in that order; if the booking step throws, the
   * space details are never examined.
   */
  data class ToCancelBooking(
    val booking: Booking,
    val spaceDetails: SpaceDetails
  ) : NavDirections {
    override val actionId: Int = R.id.toCancelBooking

    override val arguments: Bundle
      get() {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(Booking::class.java)) {
          result.putParcelable("booking", this.booking)
        } else if (Serializable::class.java.isAssignableFrom(Booking::class.java)) {
          result.putSerializable("booking", this.booking as Serializable)
        } else {
          throw UnsupportedOperationException(Booking::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (Parcelable::class.java.isAssignableFrom(SpaceDetails::class.java)) {
          result.putParcelable("spaceDetails", this.spaceDetails)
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
   * Any of the three values may be null. putString accepts null, so ToAccessInformation(null,
   * "X1", null) yields a Bundle with all three keys present, two of them mapped to null; no key is
   * skipped.
   */
  data class ToAccessInformation(
    val postBookingInfo: String?,
    val barcode: String?,
    val qrCode: String?
  ) : NavDirections {
    override val actionId: Int = R.id.toAccessInformation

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
   * Same single-argument shape as ToAccessHours, differing only in the action id it reports.
   */
  data class ToReviews(
    val spaceDetails: SpaceDetails
  ) : NavDirections {
    override val actionId: Int = R.id.toReviews

    override val arguments: Bundle
      get() {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(SpaceDetails::class.java)) {
          result.putParcelable("spaceDetails", this.spaceDetails)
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
   * Carries two arrays; as with ToEditBooking, data class equality compares them by reference, not
   * by contents.
   */
  data class ToManageExtras(
    val spaceTitle: String,
    val booking: Booking,
    val purchasedProductVariants: Array<PurchasedProductVariantFull>,
    val availableProducts: Array<Product>
  ) : NavDirections {
    override val actionId: Int = R.id.toManageExtras

    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("spaceTitle", this.spaceTitle)
        if (Parcelable::class.java.isAssignableFrom(Booking::class.java)) {
          result.putParcelable("booking", this.booking)
        } else if (Serializable::class.java.isAssignableFrom(Booking::class.java)) {
          result.putSerializable("booking", this.booking as Serializable)
        } else {
          throw UnsupportedOperationException(Booking::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // Both arrays are written unconditionally. putParcelableArray only accepts arrays whose
        // element type is Parcelable, which is why no Serializable fallback appears for them.
        result.putParcelableArray("purchasedProductVariants", this.purchasedProductVariants)
        result.putParcelableArray("availableProducts", this.availableProducts)
        return result
      }
  }

  /**
   * Uses the same keys as ToManageExtras minus purchasedProductVariants, so this Bundle has no
   * purchasedProductVariants key at all.
   */
  data class ToAddBookingExtras(
    val spaceTitle: String,
    val booking: Booking,
    val availableProducts: Array<Product>
  ) : NavDirections {
    override val actionId: Int = R.id.toAddBookingExtras

    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("spaceTitle", this.spaceTitle)
        if (Parcelable::class.java.isAssignableFrom(Booking::class.java)) {
          result.putParcelable("booking", this.booking)
        } else if (Serializable::class.java.isAssignableFrom(Booking::class.java)) {
          result.putSerializable("booking", this.booking as Serializable)
        } else {
          throw UnsupportedOperationException(Booking::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        result.putParcelableArray("availableProducts", this.availableProducts)
        return result
      }
  }

  /**
   * The property and the Bundle key are both named spaceDetails even though the value is a
   * ReportSpaceProblem, so the receiver reads a ReportSpaceProblem from "spaceDetails".
   */
  data class ToReportSpaceProblem(
    val spaceDetails: ReportSpaceProblem
  ) : NavDirections {
    override val actionId: Int = R.id.toReportSpaceProblem

    override val arguments: Bundle
      get() {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(ReportSpaceProblem::class.java)) {
          result.putParcelable("spaceDetails", this.spaceDetails)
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
   * Each factory only forwards its parameters, in the same order, to the matching constructor and
   * returns the result typed as NavDirections, so callers depend on the interface rather than the
   * nested class.
   */
  companion object {
    public
        fun toEditBooking(
      spaceDetails: SpaceDetails,
      popDestination: Int,
      booking: Booking,
      purchasedProductVariantsFull: Array<PurchasedProductVariantFull>
    ): NavDirections = ToEditBooking(spaceDetails, popDestination, booking,
        purchasedProductVariantsFull)

    public
        fun toExtendMppSession(
      mppBooking: Booking,
      mppTariff: MppTariff,
      mppSpaceDetails: MppSpaceDetails
    ): NavDirections = ToExtendMppSession(mppBooking, mppTariff, mppSpaceDetails)

    public
        fun toAccessHours(spaceDetails: SpaceDetails): NavDirections = ToAccessHours(spaceDetails)

    public
        fun toPriceAndChargeTimes(
      operator: String,
      spaceTitle: String,
      tariff: MppTariff
    ): NavDirections = ToPriceAndChargeTimes(operator, spaceTitle, tariff)

    public fun toSelectOption(
      options: Array<SelectionOption>,
      type: SelectOptionDialog.Type,
      popToDestinationId: Int
    ): NavDirections = ToSelectOption(options, type, popToDestinationId)

    public
        /**
         * Repeats the default of true from ToSpaceInformation, so the two defaults must change
         * together to stay consistent.
         */
        fun toSpaceInformation(spaceDetails: SpaceDetails, hideNoticeBanner: Boolean = true):
        NavDirections = ToSpaceInformation(spaceDetails, hideNoticeBanner)

    public
        fun toBasicBottomSheet(params: BasicBottomSheetParams): NavDirections =
        ToBasicBottomSheet(params)

    public
        fun toCancelBooking(booking: Booking, spaceDetails: SpaceDetails): NavDirections =
        ToCancelBooking(booking, spaceDetails)

    public
        /**
         * Nullable parameters pass straight through; no value is checked or trimmed before it is
         * bundled.
         */
        fun toAccessInformation(
      postBookingInfo: String?,
      barcode: String?,
      qrCode: String?
    ): NavDirections = ToAccessInformation(postBookingInfo, barcode, qrCode)

    public fun toReviews(spaceDetails: SpaceDetails): NavDirections = ToReviews(spaceDetails)

    public
        fun toManageExtras(
      spaceTitle: String,
      booking: Booking,
      purchasedProductVariants: Array<PurchasedProductVariantFull>,
      availableProducts: Array<Product>
    ): NavDirections = ToManageExtras(spaceTitle, booking, purchasedProductVariants,
        availableProducts)

    public
        fun toAddBookingExtras(
      spaceTitle: String,
      booking: Booking,
      availableProducts: Array<Product>
    ): NavDirections = ToAddBookingExtras(spaceTitle, booking, availableProducts)

    public
        /**
         * Like the other factories, it does no validation, so any problem with its argument
         * appears only when arguments is read.
         */
        fun toReportSpaceProblem(spaceDetails: ReportSpaceProblem): NavDirections =
        ToReportSpaceProblem(spaceDetails)
  }
}
