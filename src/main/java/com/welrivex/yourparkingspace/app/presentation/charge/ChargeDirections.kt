/*
 * Builds navigation actions for the charge screens: one that carries a chosen charge point and an
 * optional current location as Bundle arguments, and one with no arguments that opens the list.
 * Callers go through the companion factories, and the private constructor means the outer class
 * itself is never created.
 */
package com.welrivex.yourparkingspace.app.presentation.charge

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.google.android.gms.maps.model.LatLng
import com.welrivex.yourparkingspace.domain.models.ChargePointSearchResult
import java.io.Serializable
import unnamed.NavActionIds

class ChargeDirections private constructor() {
    data class ToChargePoint(val chargePoint: ChargePointSearchResult, val currentLocation: LatLng?) : NavDirections {
        override val actionId = NavActionIds.actionToChargePoint
        override val arguments: Bundle
            get() = Bundle().apply {
                // These checks test the declared types, not the values, so the same branch runs on
                // every call; a type that is neither Parcelable nor Serializable throws only when
                // the arguments are read.
                if (Parcelable::class.java.isAssignableFrom(ChargePointSearchResult::class.java)) {
                    putParcelable("chargePoint", chargePoint as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(ChargePointSearchResult::class.java)) {
                    putSerializable("chargePoint", chargePoint as Serializable)
                } else {
                    throw UnsupportedOperationException(ChargePointSearchResult::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum." )
                }
                if (Parcelable::class.java.isAssignableFrom(LatLng::class.java)) {
                    // currentLocation may be null; the nullable cast lets a null be stored under
                    // the key instead of failing.
                    putParcelable("currentLocation", currentLocation as Parcelable?)
                } else if (Serializable::class.java.isAssignableFrom(LatLng::class.java)) {
                    putSerializable("currentLocation", currentLocation as Serializable?)
                } else {
                    throw UnsupportedOperationException(LatLng::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum." )
                }
            }
    }

    companion object {
        fun toChargePoint(chargePoint: ChargePointSearchResult, currentLocation: LatLng?): NavDirections =
                ToChargePoint(chargePoint, currentLocation)

        /**
         * The list screen needs no arguments, so plain action-only directions suffice.
         */
        fun toChargeList(): NavDirections = ActionOnlyNavDirections(NavActionIds.actionToChargeList)
    }
}
