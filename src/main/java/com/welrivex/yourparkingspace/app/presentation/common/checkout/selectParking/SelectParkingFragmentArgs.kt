/*
 * Carries four required navigation arguments and converts them to and from a Bundle or a
 * SavedStateHandle. The writers store each value under a fixed string key, choosing Parcelable or
 * Serializable storage by checking the declared class. The readers look up the same keys in the
 * same order and rebuild the instance, throwing IllegalArgumentException on a missing key or a
 * null value. The key strings must stay identical across all four methods for a round trip to
 * work.
 */
package com.welrivex.yourparkingspace.app.presentation.common.checkout.selectParking

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.welrivex.yourparkingspace.app.presentation.common.checkout.selectParking.models.CashlessEntryPoint
import com.welrivex.yourparkingspace.domain.models.RentalDetails
import com.welrivex.yourparkingspace.domain.models.SpaceDetails
import java.io.Serializable

/**
 * Equality and hashing of this data class cover all four properties. popDestination is a plain Int
 * and is stored directly rather than through the Parcelable/Serializable checks.
 */
data class SelectParkingFragmentArgs(
  val spaceDetails: SpaceDetails,
  val rentalDetails: RentalDetails,
  val popDestination: Int,
  val entryPoint: CashlessEntryPoint
) : NavArgs {
  /**
   * Writes each property into a new Bundle. The suppression covers the casts to Parcelable and
   * Serializable, each of which runs only after isAssignableFrom has confirmed that the declared
   * class supports it.
   */
  @Suppress("CAST_NEVER_SUCCEEDS")
  fun toBundle(): Bundle {
    val result = Bundle()
    // The check is on the declared class, not the runtime value, so the same branch is taken on
    // every call. Parcelable is tried first, so a class implementing both is stored with
    // putParcelable.
    if (Parcelable::class.java.isAssignableFrom(SpaceDetails::class.java)) {
      result.putParcelable("spaceDetails", this.spaceDetails as Parcelable)
    } else if (java.io.Serializable::class.java.isAssignableFrom(SpaceDetails::class.java)) {
      result.putSerializable("spaceDetails", this.spaceDetails as java.io.Serializable)
    } else {
      // An enum class implements java.io.Serializable, so it takes the branch above. This throw is
      // reached only for a type that is neither, and no Bundle is returned.
      throw UnsupportedOperationException(SpaceDetails::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    if (Parcelable::class.java.isAssignableFrom(RentalDetails::class.java)) {
      result.putParcelable("rentalDetails", this.rentalDetails as Parcelable)
    } else if (java.io.Serializable::class.java.isAssignableFrom(RentalDetails::class.java)) {
      result.putSerializable("rentalDetails", this.rentalDetails as java.io.Serializable)
    } else {
      throw UnsupportedOperationException(RentalDetails::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    // popDestination is a primitive Int, so it needs no type check and can be any value, including
    // 0.
    result.putInt("popDestination", this.popDestination)
    if (Parcelable::class.java.isAssignableFrom(CashlessEntryPoint::class.java)) {
      result.putParcelable("entryPoint", this.entryPoint as Parcelable)
    } else if (java.io.Serializable::class.java.isAssignableFrom(CashlessEntryPoint::class.java)) {
      result.putSerializable("entryPoint", this.entryPoint as java.io.Serializable)
    } else {
      throw UnsupportedOperationException(CashlessEntryPoint::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    // The Bundle holds exactly the four keys that fromBundle reads back.
    return result
  }

  /**
   * Mirrors toBundle with the same keys and the same Parcelable-first choice, so
   * fromSavedStateHandle can read the values back.
   */
  @Suppress("CAST_NEVER_SUCCEEDS")
  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    if (Parcelable::class.java.isAssignableFrom(SpaceDetails::class.java)) {
      result.set("spaceDetails", this.spaceDetails as Parcelable)
    } else if (java.io.Serializable::class.java.isAssignableFrom(SpaceDetails::class.java)) {
      result.set("spaceDetails", this.spaceDetails as java.io.Serializable)
    } else {
      throw UnsupportedOperationException(SpaceDetails::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    if (Parcelable::class.java.isAssignableFrom(RentalDetails::class.java)) {
      result.set("rentalDetails", this.rentalDetails as Parcelable)
    } else if (java.io.Serializable::class.java.isAssignableFrom(RentalDetails::class.java)) {
      result.set("rentalDetails", this.rentalDetails as java.io.Serializable)
    } else {
      throw UnsupportedOperationException(RentalDetails::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    // set boxes the Int; fromSavedStateHandle reads it back as Int? and rejects a null stored
    // under this key.
    result.set("popDestination", this.popDestination)
    if (Parcelable::class.java.isAssignableFrom(CashlessEntryPoint::class.java)) {
      result.set("entryPoint", this.entryPoint as Parcelable)
    } else if (java.io.Serializable::class.java.isAssignableFrom(CashlessEntryPoint::class.java)) {
      result.set("entryPoint", this.entryPoint as java.io.Serializable)
    } else {
      throw UnsupportedOperationException(CashlessEntryPoint::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  companion object {
    /**
     * Reads spaceDetails, rentalDetails, popDestination and entryPoint in that order and stops at
     * the first problem. For example, a Bundle holding only spaceDetails and rentalDetails fails
     * with the popDestination message, and entryPoint is never examined.
     */
    @JvmStatic
    fun fromBundle(bundle: Bundle): SelectParkingFragmentArgs {
      // Gives the Bundle this class's loader before any value is read, so that app-defined
      // Parcelable classes can be resolved when get unparcels them.
      bundle.setClassLoader(SelectParkingFragmentArgs::class.java.classLoader)
      val __spaceDetails : SpaceDetails?
      if (bundle.containsKey("spaceDetails")) {
        if (Parcelable::class.java.isAssignableFrom(SpaceDetails::class.java) ||
            Serializable::class.java.isAssignableFrom(SpaceDetails::class.java)) {
          // The cast fails with ClassCastException if the key holds a value of another type. A
          // stored null passes the cast and is rejected just below.
          __spaceDetails = bundle.get("spaceDetails") as SpaceDetails?
        } else {
          throw UnsupportedOperationException(SpaceDetails::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__spaceDetails == null) {
          throw IllegalArgumentException("Argument \"spaceDetails\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"spaceDetails\" is missing and does not have an android:defaultValue")
      }
      val __rentalDetails : RentalDetails?
      if (bundle.containsKey("rentalDetails")) {
        if (Parcelable::class.java.isAssignableFrom(RentalDetails::class.java) ||
            Serializable::class.java.isAssignableFrom(RentalDetails::class.java)) {
          __rentalDetails = bundle.get("rentalDetails") as RentalDetails?
        } else {
          throw UnsupportedOperationException(RentalDetails::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__rentalDetails == null) {
          throw IllegalArgumentException("Argument \"rentalDetails\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"rentalDetails\" is missing and does not have an android:defaultValue")
      }
      val __popDestination : Int
      if (bundle.containsKey("popDestination")) {
        // containsKey is checked first because getInt returns 0 for an absent key, which would
        // look like a real destination of 0. A value of another type under this key also yields 0
        // rather than an exception.
        __popDestination = bundle.getInt("popDestination")
      } else {
        throw IllegalArgumentException("Required argument \"popDestination\" is missing and does not have an android:defaultValue")
      }
      val __entryPoint : CashlessEntryPoint?
      if (bundle.containsKey("entryPoint")) {
        if (Parcelable::class.java.isAssignableFrom(CashlessEntryPoint::class.java) ||
            Serializable::class.java.isAssignableFrom(CashlessEntryPoint::class.java)) {
          __entryPoint = bundle.get("entryPoint") as CashlessEntryPoint?
        } else {
          throw UnsupportedOperationException(CashlessEntryPoint::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__entryPoint == null) {
          throw IllegalArgumentException("Argument \"entryPoint\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"entryPoint\" is missing and does not have an android:defaultValue")
      }
      // Every local is non-null here, because each null path above has thrown.
      return SelectParkingFragmentArgs(__spaceDetails, __rentalDetails, __popDestination,
          __entryPoint)
    }

    /**
     * Follows the same required keys, order and error rules as fromBundle, reading from a
     * SavedStateHandle; no class loader is set here.
     */
    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): SelectParkingFragmentArgs {
      val __spaceDetails : SpaceDetails?
      if (savedStateHandle.contains("spaceDetails")) {
        if (Parcelable::class.java.isAssignableFrom(SpaceDetails::class.java) ||
            Serializable::class.java.isAssignableFrom(SpaceDetails::class.java)) {
          __spaceDetails = savedStateHandle.get("spaceDetails")
        } else {
          throw UnsupportedOperationException(SpaceDetails::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__spaceDetails == null) {
          throw IllegalArgumentException("Argument \"spaceDetails\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"spaceDetails\" is missing and does not have an android:defaultValue")
      }
      val __rentalDetails : RentalDetails?
      if (savedStateHandle.contains("rentalDetails")) {
        if (Parcelable::class.java.isAssignableFrom(RentalDetails::class.java) ||
            Serializable::class.java.isAssignableFrom(RentalDetails::class.java)) {
          __rentalDetails = savedStateHandle.get("rentalDetails")
        } else {
          throw UnsupportedOperationException(RentalDetails::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__rentalDetails == null) {
          throw IllegalArgumentException("Argument \"rentalDetails\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"rentalDetails\" is missing and does not have an android:defaultValue")
      }
      // Unlike fromBundle, the value is read as a nullable boxed Int, because the handle can hold
      // null under a present key. For example, a handle where popDestination was set to null fails
      // here even though contains returns true.
      val __popDestination : Int?
      if (savedStateHandle.contains("popDestination")) {
        __popDestination = savedStateHandle["popDestination"]
        if (__popDestination == null) {
          throw IllegalArgumentException("Argument \"popDestination\" of type integer does not support null values")
        }
      } else {
        throw IllegalArgumentException("Required argument \"popDestination\" is missing and does not have an android:defaultValue")
      }
      val __entryPoint : CashlessEntryPoint?
      if (savedStateHandle.contains("entryPoint")) {
        if (Parcelable::class.java.isAssignableFrom(CashlessEntryPoint::class.java) ||
            Serializable::class.java.isAssignableFrom(CashlessEntryPoint::class.java)) {
          __entryPoint = savedStateHandle.get("entryPoint")
        } else {
          throw UnsupportedOperationException(CashlessEntryPoint::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__entryPoint == null) {
          throw IllegalArgumentException("Argument \"entryPoint\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"entryPoint\" is missing and does not have an android:defaultValue")
      }
      // Returns only after all four keys were found with non-null values.
      return SelectParkingFragmentArgs(__spaceDetails, __rentalDetails, __popDestination,
          __entryPoint)
    }
  }
}
