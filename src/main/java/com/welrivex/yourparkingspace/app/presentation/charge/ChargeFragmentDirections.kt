/*
 * Builds the navigation actions that leave the charge screen. One goes to filters and carries no
 * arguments. The other goes to a charge point and carries the selected search result plus an
 * optional current location. ToChargePoint packs these into a Bundle under the keys "chargePoint"
 * and "currentLocation", and ChargePointFragmentArgs.fromBundle reads them back by those same
 * names.
 */
package com.welrivex.yourparkingspace.app.presentation.charge

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.google.android.gms.maps.model.LatLng
import com.welrivex.yourparkingspace.app.R
import com.welrivex.yourparkingspace.domain.models.ChargePointSearchResult
import java.io.Serializable

class ChargeFragmentDirections private constructor() {
  companion object {
    public fun toFilters(): NavDirections = ActionOnlyNavDirections(R.id.toFilters)

    /**
     * currentLocation may be null, but it is still written to the bundle under its key, so the
     * receiving side finds the key present with a null value.
     */
    public fun toChargePoint(chargePoint: ChargePointSearchResult, currentLocation: LatLng?):
        NavDirections = ToChargePoint(chargePoint, currentLocation)
  }

  public data class ToChargePoint(
    public val chargePoint: ChargePointSearchResult,
    public val currentLocation: LatLng?,
  ) : NavDirections {
    override val actionId: Int = R.id.toChargePoint

    /**
     * A new Bundle is built on every read. Each value's class is tested at runtime, Parcelable
     * first and then Serializable, and any other type throws before navigation can use the
     * arguments.
     */
    override val arguments: Bundle
      @Suppress("CAST_NEVER_SUCCEEDS")
      get() {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(ChargePointSearchResult::class.java)) {
          result.putParcelable("chargePoint", this.chargePoint as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(ChargePointSearchResult::class.java)) {
          result.putSerializable("chargePoint", this.chargePoint as Serializable)
        } else {
          throw UnsupportedOperationException(ChargePointSearchResult::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (Parcelable::class.java.isAssignableFrom(LatLng::class.java)) {
          result.putParcelable("currentLocation", this.currentLocation as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(LatLng::class.java)) {
          result.putSerializable("currentLocation", this.currentLocation as Serializable?)
        } else {
          throw UnsupportedOperationException(LatLng::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }
}
