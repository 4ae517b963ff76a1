/*
 * Describes the single navigation action R.id.toAddBookingExtras and packs its arguments into a
 * Bundle under the same keys and type rules that ManageExtrasFragmentArgs uses.
 */
package com.welrivex.yourparkingspace.app.presentation.bookings.details.extras.manage

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.welrivex.yourparkingspace.app.R
import com.welrivex.yourparkingspace.domain.models.ancillaryProducts.Product
import com.welrivex.yourparkingspace.domain.models.booking.Booking
import java.io.Serializable

public class ManageExtrasFragmentDirections private constructor() {
  public companion object {
    /**
     * This is the only way to obtain the action, since the enclosing class cannot be instantiated,
     * and unlike this screen's own arguments it passes no purchased variants.
     */
    public fun toAddBookingExtras(
      spaceTitle: String,
      booking: Booking,
      availableProducts: Array<Product>,
    ): NavDirections = ToAddBookingExtras(spaceTitle, booking, availableProducts)
  }

  public data class ToAddBookingExtras(
    public val spaceTitle: String,
    public val booking: Booking,
    public val availableProducts: Array<Product>,
  ) : NavDirections {
    public override val actionId: Int = R.id.toAddBookingExtras

    /**
     * The Bundle is rebuilt on every read, so each access returns a new one. An unsupported
     * Booking type throws when the arguments are read, not when the action is constructed.
     */
    public override val arguments: Bundle
      get() {
        val __result = Bundle()
        __result.putString("spaceTitle", this.spaceTitle)
        if (Parcelable::class.java.isAssignableFrom(Booking::class.java)) {
          __result.putParcelable("booking", this.booking as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(Booking::class.java)) {
          __result.putSerializable("booking", this.booking as Serializable)
        } else {
          throw UnsupportedOperationException(Booking::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        __result.putParcelableArray("availableProducts", this.availableProducts)
        return __result
      }
  }
}
