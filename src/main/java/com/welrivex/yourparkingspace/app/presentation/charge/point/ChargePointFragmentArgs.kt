/*
 * Holds the two arguments the charge point screen receives and converts them to and from a Bundle
 * or a SavedStateHandle. toBundle and toSavedStateHandle write "chargePoint" and
 * "currentLocation", and fromBundle and fromSavedStateHandle read the same keys back, so values
 * written on one side round-trip through the matching reader. Every conversion checks at runtime
 * whether each value's class is Parcelable or Serializable and throws
 * UnsupportedOperationException otherwise. Reading is strict: both keys must be present, and only
 * currentLocation may hold null.
 */
package com.welrivex.yourparkingspace.app.presentation.charge.point

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.google.android.gms.maps.model.LatLng
import com.welrivex.yourparkingspace.domain.models.ChargePointSearchResult
import java.io.Serializable

public data class ChargePointFragmentArgs(
  public val chargePoint: ChargePointSearchResult,
  public val currentLocation: LatLng?,
) : NavArgs {
  /**
   * Mirrors ChargeFragmentDirections.ToChargePoint.arguments. Parcelable is tried before
   * Serializable, so a class implementing both is stored as Parcelable.
   */
  public fun toBundle(): Bundle {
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
      // A null currentLocation is still stored under its key, which keeps fromBundle's containsKey
      // check passing on the way back.
      result.putParcelable("currentLocation", this.currentLocation as Parcelable?)
    } else if (Serializable::class.java.isAssignableFrom(LatLng::class.java)) {
      result.putSerializable("currentLocation", this.currentLocation as Serializable?)
    } else {
      throw UnsupportedOperationException(LatLng::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  /**
   * Uses the same keys and type checks as toBundle, writing into a new SavedStateHandle in the
   * shape fromSavedStateHandle expects.
   */
  public fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    if (Parcelable::class.java.isAssignableFrom(ChargePointSearchResult::class.java)) {
      result.set("chargePoint", this.chargePoint as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(ChargePointSearchResult::class.java)) {
      result.set("chargePoint", this.chargePoint as Serializable)
    } else {
      throw UnsupportedOperationException(ChargePointSearchResult::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    if (Parcelable::class.java.isAssignableFrom(LatLng::class.java)) {
      result.set("currentLocation", this.currentLocation as Parcelable?)
    } else if (Serializable::class.java.isAssignableFrom(LatLng::class.java)) {
      result.set("currentLocation", this.currentLocation as Serializable?)
    } else {
      throw UnsupportedOperationException(LatLng::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): ChargePointFragmentArgs {
      // Setting the class loader before any read lets the bundle instantiate the app's own
      // Parcelable classes when it unparcels them.
      bundle.classLoader = ChargePointFragmentArgs::class.java.classLoader
      val __chargePoint : ChargePointSearchResult?
      if (bundle.containsKey("chargePoint")) {
        if (Parcelable::class.java.isAssignableFrom(ChargePointSearchResult::class.java) ||
            Serializable::class.java.isAssignableFrom(ChargePointSearchResult::class.java)) {
          // The cast only narrows the type; a value of some other class stored under this key
          // would throw ClassCastException here.
          __chargePoint = bundle.get("chargePoint") as ChargePointSearchResult?
        } else {
          throw UnsupportedOperationException(ChargePointSearchResult::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // A key that is present but mapped to null is rejected just like a missing key, because
        // the constructor takes chargePoint as non-null.
        if (__chargePoint == null) {
          throw IllegalArgumentException("Argument \"chargePoint\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"chargePoint\" is missing and does not have an android:defaultValue")
      }
      val __currentLocation : LatLng?
      if (bundle.containsKey("currentLocation")) {
        if (Parcelable::class.java.isAssignableFrom(LatLng::class.java) ||
            Serializable::class.java.isAssignableFrom(LatLng::class.java)) {
          // Unlike chargePoint, null is accepted here: a bundle whose "currentLocation" key maps
          // to null yields args with currentLocation == null.
          __currentLocation = bundle.get("currentLocation") as LatLng?
        } else {
          throw UnsupportedOperationException(LatLng::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        // The key itself is still required even though its value is nullable, so a caller must put
        // it explicitly, even as null.
        throw IllegalArgumentException("Required argument \"currentLocation\" is missing and does not have an android:defaultValue")
      }
      return ChargePointFragmentArgs(__chargePoint, __currentLocation)
    }

    @JvmStatic
    public fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): ChargePointFragmentArgs {
      // Follows the same order as fromBundle, checking chargePoint first, so if both keys are
      // missing the error names chargePoint.
      val __chargePoint : ChargePointSearchResult?
      if (savedStateHandle.contains("chargePoint")) {
        if (Parcelable::class.java.isAssignableFrom(ChargePointSearchResult::class.java) ||
            Serializable::class.java.isAssignableFrom(ChargePointSearchResult::class.java)) {
          __chargePoint = savedStateHandle.get<ChargePointSearchResult?>("chargePoint")
        } else {
          throw UnsupportedOperationException(ChargePointSearchResult::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__chargePoint == null) {
          throw IllegalArgumentException("Argument \"chargePoint\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"chargePoint\" is missing and does not have an android:defaultValue")
      }
      val __currentLocation : LatLng?
      if (savedStateHandle.contains("currentLocation")) {
        if (Parcelable::class.java.isAssignableFrom(LatLng::class.java) ||
            Serializable::class.java.isAssignableFrom(LatLng::class.java)) {
          // A missing key throws, but a key stored with null yields a null currentLocation,
          // matching what toSavedStateHandle writes for a null location.
          __currentLocation = savedStateHandle.get<LatLng?>("currentLocation")
        } else {
          throw UnsupportedOperationException(LatLng::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"currentLocation\" is missing and does not have an android:defaultValue")
      }
      return ChargePointFragmentArgs(__chargePoint, __currentLocation)
    }
  }
}
