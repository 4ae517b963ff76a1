/*
 * Builds navigation actions that leave the add-extras screen: each nested data class pairs a
 * nav-graph action ID with a Bundle of its fields, built afresh whenever arguments is read. The
 * companion functions construct these actions and return them as NavDirections, which a
 * NavController consumes through actionId and arguments. Object fields are stored as Parcelable if
 * their class implements it, otherwise as Serializable, otherwise reading arguments throws. Bundle
 * keys equal the property names, so the destination must read those exact keys.
 */
package com.welrivex.yourparkingspace.app.presentation.common.checkout.extras.add

import android.os.Bundle
import android.os.Parcelable

import androidx.navigation.NavDirections

import com.welrivex.yourparkingspace.R
import com.welrivex.yourparkingspace.app.presentation.common.checkout.models.LongTermParkingDetails
import com.welrivex.yourparkingspace.app.presentation.common.checkout.models.VehicleSelectionDetails
import com.welrivex.yourparkingspace.app.presentation.common.checkout.selectParking.models.BookingQuote
import com.welrivex.yourparkingspace.app.presentation.common.checkout.selectParking.models.ShortTermSession
import com.welrivex.yourparkingspace.common.domain.ProductLink
import com.welrivex.yourparkingspace.data.space.api.models.ReservationRequest
import com.welrivex.yourparkingspace.domain.models.SpaceDetails
import com.welrivex.yourparkingspace.domain.models.ancillaryProducts.ProductConfiguration.UberRideConfiguration

import java.io.Serializable

/**
 * The private constructor means this class is never instantiated; only its nested types and
 * companion functions are used.
 */
class AddExtrasFragmentDirections private constructor() {
  /**
   * Carries the checkout state to confirm-and-pay; the two parking fields are nullable, and
   * because shortTermParkingSessions is an Array, data-class equals and hashCode compare it by
   * reference, not by content.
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
    val popToDestination: Int
  ) : NavDirections {
    /**
     * NavController looks this ID up in the navigation graph to find which destination to open.
     */
    override val actionId: Int get() = R.id.toConfirmAndPayFromExtras

    /**
     * Each cast below runs only after isAssignableFrom has confirmed the interface, so the
     * never-succeeds cast warning is suppressed.
     */
    @Suppress("CAST_NEVER_SUCCEEDS")
    override val arguments: Bundle get() {
      val result = Bundle()
      // The check is on the declared class, not the runtime object, so the same branch is chosen
      // for every SpaceDetails instance.
      if (Parcelable::class.java.isAssignableFrom(SpaceDetails::class.java)) {
        result.putParcelable("spaceDetails", this.spaceDetails as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(SpaceDetails::class.java)) {
        result.putSerializable("spaceDetails", this.spaceDetails as Serializable)
      } else {
        // Thrown when arguments is read, not when the action is built, so an unsupported type only
        // shows up at navigation time.
        throw UnsupportedOperationException(SpaceDetails::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      if (Parcelable::class.java.isAssignableFrom(VehicleSelectionDetails::class.java)) {
        result.putParcelable("vehicleSelectionDetails", this.vehicleSelectionDetails as
            Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(VehicleSelectionDetails::class.java)) {
        result.putSerializable("vehicleSelectionDetails", this.vehicleSelectionDetails as
            Serializable)
      } else {
        throw UnsupportedOperationException(VehicleSelectionDetails::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      // A null array is accepted and stored as a null value under the key.
      result.putParcelableArray("shortTermParkingSessions", this.shortTermParkingSessions)
      if (Parcelable::class.java.isAssignableFrom(LongTermParkingDetails::class.java)) {
        // The nullable cast lets a null longTermParkingDetails through, so the key is present with
        // a null value instead of the cast throwing.
        result.putParcelable("longTermParkingDetails", this.longTermParkingDetails as Parcelable?)
      } else if (Serializable::class.java.isAssignableFrom(LongTermParkingDetails::class.java)) {
        result.putSerializable("longTermParkingDetails", this.longTermParkingDetails as
            Serializable?)
      } else {
        throw UnsupportedOperationException(LongTermParkingDetails::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      if (Parcelable::class.java.isAssignableFrom(BookingQuote::class.java)) {
        result.putParcelable("bookingQuote", this.bookingQuote as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(BookingQuote::class.java)) {
        result.putSerializable("bookingQuote", this.bookingQuote as Serializable)
      } else {
        throw UnsupportedOperationException(BookingQuote::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      // For example, promoCode = null leaves the key present with a null value, and isLoggedIn =
      // false is stored as false rather than omitted.
      result.putString("promoCode", this.promoCode)
      result.putBoolean("isLoggedIn", this.isLoggedIn)
      if (Parcelable::class.java.isAssignableFrom(ReservationRequest::class.java)) {
        result.putParcelable("reservationRequest", this.reservationRequest as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(ReservationRequest::class.java)) {
        result.putSerializable("reservationRequest", this.reservationRequest as Serializable)
      } else {
        throw UnsupportedOperationException(ReservationRequest::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      result.putInt("popToDestination", this.popToDestination)
      return result
    }
  }

  /**
   * Carries a ride configuration plus product identifiers to the configuration screen; links is an
   * Array, so equals compares it by reference.
   */
  data class ToConfigureUber(
    val uberRideConfiguration: UberRideConfiguration,
    val productId: String,
    val variantKey: String,
    val links: Array<ProductLink>?
  ) : NavDirections {
    override val actionId: Int get() = R.id.toConfigureUber

    @Suppress("CAST_NEVER_SUCCEEDS")
    override val arguments: Bundle get() {
      val result = Bundle()
      if (Parcelable::class.java.isAssignableFrom(UberRideConfiguration::class.java)) {
        result.putParcelable("uberRideConfiguration", this.uberRideConfiguration as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(UberRideConfiguration::class.java)) {
        result.putSerializable("uberRideConfiguration", this.uberRideConfiguration as Serializable)
      } else {
        throw UnsupportedOperationException(UberRideConfiguration::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      result.putString("productId", this.productId)
      result.putString("variantKey", this.variantKey)
      // links may be null; the key is then stored with a null value.
      result.putParcelableArray("links", this.links)
      return result
    }
  }

  /**
   * The return type is NavDirections, so callers depend only on the interface, not on the nested
   * data classes.
   */
  companion object {
    fun toConfirmAndPayFromExtras(
      spaceDetails: SpaceDetails,
      vehicleSelectionDetails: VehicleSelectionDetails,
      shortTermParkingSessions: Array<ShortTermSession>?,
      longTermParkingDetails: LongTermParkingDetails?,
      bookingQuote: BookingQuote,
      promoCode: String?,
      isLoggedIn: Boolean,
      reservationRequest: ReservationRequest,
      popToDestination: Int
    ): NavDirections = ToConfirmAndPayFromExtras(spaceDetails, vehicleSelectionDetails,
        shortTermParkingSessions, longTermParkingDetails, bookingQuote, promoCode, isLoggedIn,
        reservationRequest, popToDestination)

    /**
     * Parameters map by position onto the ToConfigureUber constructor; swapping productId and
     * variantKey, both Strings, would still compile but store each value under the other's key.
     */
    fun toConfigureUber(
      uberRideConfiguration: UberRideConfiguration,
      productId: String,
      variantKey: String,
      links: Array<ProductLink>?
    ): NavDirections = ToConfigureUber(uberRideConfiguration, productId, variantKey, links)
  }
}
