/*
 * Builds navigation actions for three destinations: adding booking extras, editing a fast-track
 * product and editing an airport-lounge product. Each nested data class implements NavDirections,
 * pairing a fixed action id with an arguments Bundle keyed by its property names. The Bundle is
 * rebuilt on every read of arguments. The companion functions are the entry points and return each
 * instance typed only as NavDirections.
 */
package com.welrivex.yourparkingspace.app.presentation.bookings.details.extras.manage

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.welrivex.yourparkingspace.common.domain.ProductLink
import com.welrivex.yourparkingspace.common.domain.PurchasedProductData.PurchasedAirportLoungeProductData
import com.welrivex.yourparkingspace.common.domain.PurchasedProductData.PurchasedFastTrackProductData
import com.welrivex.yourparkingspace.domain.models.SpaceDetails
import com.welrivex.yourparkingspace.domain.models.ancillaryProducts.Product
import com.welrivex.yourparkingspace.domain.models.booking.Booking
import java.io.Serializable
import unnamed.ActionIds

class ManageExtrasDirections {
  /**
   * Carries everything the add-extras action hands over. Because availableProducts is an array,
   * the generated equals and hashCode compare it by reference, not by its elements.
   */
  public data class ToAddBookingExtras(
    public val spaceTitle: String,
    public val allowPaypal: Boolean,
    public val booking: Booking,
    public val availableProducts: Array<Product>,
    public val spaceDetails: SpaceDetails
  ) : NavDirections {
    /**
     * The id is fixed per class, so every instance of this action uses the same id whatever its
     * arguments are.
     */
    public override val actionId: Int = ActionIds.toAddBookingExtras

    /**
     * Nothing is cached: each access allocates a new Bundle holding the current property values.
     */
    public override val arguments: Bundle
      @SuppressWarnings("CheckResult")
      get() {
        val result = Bundle()
        result.putString("spaceTitle", this.spaceTitle)
        result.putBoolean("allowPaypal", this.allowPaypal)
        // The check runs on the declared class, not on the runtime object, and Parcelable wins
        // when a type implements both interfaces. If Booking implements neither, the exception
        // comes from reading arguments, not from creating the action.
        if (Parcelable::class.java.isAssignableFrom(Booking::class.java)) {
          result.putParcelable("booking", this.booking as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(Booking::class.java)) {
          result.putSerializable("booking", this.booking as Serializable)
        } else {
          throw UnsupportedOperationException(Booking::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // No type check is needed here, because passing an Array<Product> to putParcelableArray
        // only compiles if Product is Parcelable.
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

  public data class ToEditFastTrack(
    public val fastTrackProduct: PurchasedFastTrackProductData,
    public val bookingId: Long,
    public val variantId: Int,
    public val links: Array<ProductLink>?
  ) : NavDirections {
    public override val actionId: Int = ActionIds.toEditFastTrack

    public override val arguments: Bundle
      @SuppressWarnings("CheckResult")
      get() {
        val result = Bundle()
        // This is the same Parcelable-then-Serializable choice made for booking, so an unsupported
        // type also fails only when arguments is read.
        if (Parcelable::class.java.isAssignableFrom(PurchasedFastTrackProductData::class.java)) {
          result.putParcelable("fastTrackProduct", this.fastTrackProduct as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(PurchasedFastTrackProductData::class.java)
            ) {
          result.putSerializable("fastTrackProduct", this.fastTrackProduct as Serializable)
        } else {
          throw UnsupportedOperationException(PurchasedFastTrackProductData::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        result.putLong("bookingId", this.bookingId)
        result.putInt("variantId", this.variantId)
        // A null links is stored as a null value under the key, so the key is present either way.
        result.putParcelableArray("links", this.links)
        return result
      }
  }

  /**
   * productId and purchasedProductId are both Strings, so swapping them in the constructor or the
   * companion call still compiles. Keep their order aligned in both places.
   */
  public data class ToEditAirportLounge(
    public val loungeProduct: PurchasedAirportLoungeProductData,
    public val parkingStartDate: Long,
    public val productId: String,
    public val purchasedProductId: String,
    public val bookingId: Long,
    public val variantId: Int,
    public val links: Array<ProductLink>?
  ) : NavDirections {
    public override val actionId: Int = ActionIds.toEditAirportLounge

    public override val arguments: Bundle
      @SuppressWarnings("CheckResult")
      get() {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(PurchasedAirportLoungeProductData::class.java)) {
          result.putParcelable("loungeProduct", this.loungeProduct as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(PurchasedAirportLoungeProductData::class.java)
            ) {
          result.putSerializable("loungeProduct", this.loungeProduct as Serializable)
        } else {
          throw UnsupportedOperationException(PurchasedAirportLoungeProductData::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        result.putLong("parkingStartDate", this.parkingStartDate)
        result.putString("productId", this.productId)
        result.putString("purchasedProductId", this.purchasedProductId)
        result.putLong("bookingId", this.bookingId)
        result.putInt("variantId", this.variantId)
        result.putParcelableArray("links", this.links)
        return result
      }
  }

  /**
   * These factories map one to one onto the constructors and add no checks or defaults.
   */
  public companion object {
    public fun toAddBookingExtras(
      spaceTitle: String,
      allowPaypal: Boolean,
      booking: Booking,
      availableProducts: Array<Product>,
      spaceDetails: SpaceDetails
    ): NavDirections = ToAddBookingExtras(spaceTitle, allowPaypal, booking, availableProducts,
        spaceDetails)

    public fun toEditFastTrack(
      fastTrackProduct: PurchasedFastTrackProductData,
      bookingId: Long,
      variantId: Int,
      links: Array<ProductLink>?
    ): NavDirections = ToEditFastTrack(fastTrackProduct, bookingId, variantId, links)

    public fun toEditAirportLounge(
      loungeProduct: PurchasedAirportLoungeProductData,
      parkingStartDate: Long,
      productId: String,
      purchasedProductId: String,
      bookingId: Long,
      variantId: Int,
      links: Array<ProductLink>?
    ): NavDirections = ToEditAirportLounge(loungeProduct, parkingStartDate, productId,
        purchasedProductId, bookingId, variantId, links)
  }
}
