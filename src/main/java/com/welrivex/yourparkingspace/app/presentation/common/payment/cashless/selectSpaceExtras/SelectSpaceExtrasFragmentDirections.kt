/*
 * Packs the arguments for the navigation action from the space-extras step to the confirm-and-pay
 * step into a Bundle. The companion factory builds a ToConfirmAndPayFromExtras holding all ten
 * values. The navigation framework reads actionId to choose the action and arguments to get the
 * Bundle, which is rebuilt on each read. Each value is stored under a key equal to its property
 * name, so the receiving side must read those same keys.
 */
package com.welrivex.yourparkingspace.app.presentation.common.payment.cashless.selectSpaceExtras

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.welrivex.yourparkingspace.R
import com.welrivex.yourparkingspace.app.presentation.common.payment.cashless.confirm.LongTermParkingDetails
import com.welrivex.yourparkingspace.app.presentation.common.payment.cashless.confirm.VehicleSelectionDetails
import com.welrivex.yourparkingspace.app.presentation.common.payment.cashless.models.BookingQuote
import com.welrivex.yourparkingspace.app.presentation.common.payment.cashless.models.ShortTermSession
import com.welrivex.yourparkingspace.data.space.api.models.ReservationRequest
import com.welrivex.yourparkingspace.domain.models.SpaceDetails
import com.welrivex.yourparkingspace.domain.models.ancillaryProducts.ProductVariant
import java.io.Serializable

/**
 * The private constructor means this outer class is never instantiated; it only groups the action
 * class and its factory.
 */
class SelectSpaceExtrasFragmentDirections private constructor() {
  /**
   * As a data class, its generated equality compares the two array properties by reference, so two
   * instances whose arrays hold equal contents are not equal.
   */
  data class ToConfirmAndPayFromExtras(
    val spaceDetails: SpaceDetails,
    val vehicleSelectionDetails: VehicleSelectionDetails,
    val shortTermParkingSessions: Array<ShortTermSession>?,
    val longTermParkingDetails: LongTermParkingDetails?,
    val bookingQuote: BookingQuote,
    val promoCode: String?,
    val isLoggedIn: Boolean,
    val reservationRequest: ReservationRequest,
    val popToDestination: Int,
    val selectedProductVariants: Array<ProductVariant>
  ) : NavDirections {
    /**
     * Resource id of the navigation action; the destination is resolved from it, not from this
     * class.
     */
    override val actionId: Int = R.id.toConfirmAndPayFromExtras

    /**
     * Each cast below sits in a branch that may never run for a given class, so the
     * cast-never-succeeds warning is silenced.
     */
    @Suppress("CAST_NEVER_SUCCEEDS")
    override val arguments: Bundle
      get() {
        // A new Bundle is built on every access, so changes made to one returned Bundle do not
        // show up in later reads.
        val result = Bundle()
        // The check is on the declared class, not on the runtime object. If SpaceDetails
        // implements Parcelable, the first branch runs for every instance; otherwise Serializable
        // is tried. A type that is neither makes reading arguments throw.
        if(Parcelable::class.java.isAssignableFrom(SpaceDetails::class.java)) {
          result.putParcelable("spaceDetails", this.spaceDetails)
        } else if(Serializable::class.java.isAssignableFrom(SpaceDetails::class.java)) {
          result.putSerializable("spaceDetails", this.spaceDetails as Serializable)
        } else {
          throw UnsupportedOperationException(SpaceDetails::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if(Parcelable::class.java.isAssignableFrom(VehicleSelectionDetails::class.java)) {
          result.putParcelable("vehicleSelectionDetails", this.vehicleSelectionDetails)
        } else if(Serializable::class.java.isAssignableFrom(VehicleSelectionDetails::class.java)) {
          result.putSerializable("vehicleSelectionDetails",
              this.vehicleSelectionDetails as Serializable)
        } else {
          throw UnsupportedOperationException(VehicleSelectionDetails::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // The nullable array is stored as it is, so a null session list becomes a null entry under
        // this key and the receiver must allow for it.
        result.putParcelableArray("shortTermParkingSessions", this.shortTermParkingSessions)
        // This uses the same declared-type dispatch as above. A null longTermParkingDetails is
        // stored as null in whichever branch runs, which is why the Serializable branch casts to a
        // nullable type.
        if(Parcelable::class.java.isAssignableFrom(LongTermParkingDetails::class.java)) {
          result.putParcelable("longTermParkingDetails", this.longTermParkingDetails)
        } else if(Serializable::class.java.isAssignableFrom(LongTermParkingDetails::class.java)) {
          result.putSerializable("longTermParkingDetails",
              this.longTermParkingDetails as Serializable?)
        } else {
          throw UnsupportedOperationException(LongTermParkingDetails::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if(Parcelable::class.java.isAssignableFrom(BookingQuote::class.java)) {
          result.putParcelable("bookingQuote", this.bookingQuote)
        } else if(Serializable::class.java.isAssignableFrom(BookingQuote::class.java)) {
          result.putSerializable("bookingQuote", this.bookingQuote as Serializable)
        } else {
          throw UnsupportedOperationException(BookingQuote::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // A null promo code is stored as a null string under the key.
        result.putString("promoCode", this.promoCode)
        result.putBoolean("isLoggedIn", this.isLoggedIn)
        if(Parcelable::class.java.isAssignableFrom(ReservationRequest::class.java)) {
          result.putParcelable("reservationRequest", this.reservationRequest)
        } else if(Serializable::class.java.isAssignableFrom(ReservationRequest::class.java)) {
          result.putSerializable("reservationRequest", this.reservationRequest as Serializable)
        } else {
          throw UnsupportedOperationException(ReservationRequest::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // Stored as a plain int, with no check on its value.
        result.putInt("popToDestination", this.popToDestination)
        // An empty selection is stored as a zero-length array, not as null.
        result.putParcelableArray("selectedProductVariants", this.selectedProductVariants)
        return result
      }
  }

  companion object {
    /**
     * Returns the NavDirections interface type, so callers see only actionId and arguments.
     */
    fun toConfirmAndPayFromExtras(
      spaceDetails: SpaceDetails,
      vehicleSelectionDetails: VehicleSelectionDetails,
      shortTermParkingSessions: Array<ShortTermSession>?,
      longTermParkingDetails: LongTermParkingDetails?,
      bookingQuote: BookingQuote,
      promoCode: String?,
      isLoggedIn: Boolean,
      reservationRequest: ReservationRequest,
      popToDestination: Int,
      selectedProductVariants: Array<ProductVariant>
    ): NavDirections = ToConfirmAndPayFromExtras(spaceDetails, vehicleSelectionDetails,
        shortTermParkingSessions, longTermParkingDetails, bookingQuote, promoCode, isLoggedIn,
        reservationRequest, popToDestination, selectedProductVariants)
  }
}
