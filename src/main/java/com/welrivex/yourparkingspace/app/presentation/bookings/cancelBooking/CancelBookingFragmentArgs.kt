/*
 * Holds the two required arguments of the cancel screen, booking and spaceDetails, and converts
 * them to and from a Bundle or a SavedStateHandle. Every write and read uses the keys "booking"
 * and "spaceDetails", so toBundle pairs with fromBundle and toSavedStateHandle pairs with
 * fromSavedStateHandle. For each type, a runtime class check picks Parcelable before Serializable,
 * and the code throws UnsupportedOperationException if the type is neither. Reading fails with
 * IllegalArgumentException when a key is absent or holds null, so a built instance always has both
 * values.
 */
package com.welrivex.yourparkingspace.app.presentation.bookings.cancelBooking

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.welrivex.yourparkingspace.domain.models.Booking
import com.welrivex.yourparkingspace.domain.models.SpaceDetails
import java.io.Serializable

public data class CancelBookingFragmentArgs(
  public val booking: Booking,
  public val spaceDetails: SpaceDetails,
) : NavArgs {
  /**
   * Writes each property under its own name. For example, a Parcelable Booking is stored with
   * putParcelable("booking", …).
   */
  public fun toBundle(): Bundle {
    val result = Bundle()
    // Parcelable is tested first, so a type that implements both Parcelable and Serializable is
    // stored as Parcelable.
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

  /**
   * Uses the same keys and the same Parcelable-then-Serializable order as toBundle, so
   * fromSavedStateHandle can read the result back.
   */
  @SuppressWarnings("CheckResult")
  public fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    if (Parcelable::class.java.isAssignableFrom(Booking::class.java)) {
      result.set("booking", this.booking as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(Booking::class.java)) {
      result.set("booking", this.booking as Serializable)
    } else {
      throw UnsupportedOperationException(Booking::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    if (Parcelable::class.java.isAssignableFrom(SpaceDetails::class.java)) {
      result.set("spaceDetails", this.spaceDetails as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(SpaceDetails::class.java)) {
      result.set("spaceDetails", this.spaceDetails as Serializable)
    } else {
      throw UnsupportedOperationException(SpaceDetails::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  public companion object {
    @JvmStatic
    @Suppress("DEPRECATION")
    public fun fromBundle(bundle: Bundle): CancelBookingFragmentArgs {
      // Sets the fragment's class loader on the bundle so that the app's Parcelable classes such
      // as Booking can be found when the values are unmarshalled.
      bundle.setClassLoader(CancelBookingFragmentArgs::class.java.classLoader)
      val `__booking`: Booking?
      if (bundle.containsKey("booking")) {
        if (Parcelable::class.java.isAssignableFrom(Booking::class.java) ||
            Serializable::class.java.isAssignableFrom(Booking::class.java)) {
          // The untyped bundle.get is deprecated, which is why the Suppress annotation is present.
          // Casting to the nullable Booking? lets a stored null reach the null check below instead
          // of failing in the cast.
          `__booking` = bundle.get("booking") as Booking?
        } else {
          throw UnsupportedOperationException(Booking::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // A key that is present with a null value is rejected here. A key that is absent entirely
        // is rejected in the else branch.
        if (`__booking` == null) {
          throw IllegalArgumentException("Argument \"booking\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"booking\" is missing and does not have an android:defaultValue")
      }
      val `__spaceDetails`: SpaceDetails?
      if (bundle.containsKey("spaceDetails")) {
        if (Parcelable::class.java.isAssignableFrom(SpaceDetails::class.java) ||
            Serializable::class.java.isAssignableFrom(SpaceDetails::class.java)) {
          `__spaceDetails` = bundle.get("spaceDetails") as SpaceDetails?
        } else {
          throw UnsupportedOperationException(SpaceDetails::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (`__spaceDetails` == null) {
          throw IllegalArgumentException("Argument \"spaceDetails\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"spaceDetails\" is missing and does not have an android:defaultValue")
      }
      // Every other path has thrown by this point, so both locals are smart-cast to non-null.
      return CancelBookingFragmentArgs(__booking, __spaceDetails)
    }

    @JvmStatic
    @Suppress("DEPRECATION")
    public fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): CancelBookingFragmentArgs {
      val `__booking`: Booking?
      if (savedStateHandle.contains("booking")) {
        if (Parcelable::class.java.isAssignableFrom(Booking::class.java) ||
            Serializable::class.java.isAssignableFrom(Booking::class.java)) {
          // The generic get infers the type Booking? from the declared local, so no explicit cast
          // appears.
          `__booking` = savedStateHandle["booking"]
        } else {
          throw UnsupportedOperationException(Booking::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // Same rule as the Bundle path: a key present with a null value is an error.
        if (`__booking` == null) {
          throw IllegalArgumentException("Argument \"booking\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"booking\" is missing and does not have an android:defaultValue")
      }
      val `__spaceDetails`: SpaceDetails?
      if (savedStateHandle.contains("spaceDetails")) {
        if (Parcelable::class.java.isAssignableFrom(SpaceDetails::class.java) ||
            Serializable::class.java.isAssignableFrom(SpaceDetails::class.java)) {
          `__spaceDetails` = savedStateHandle["spaceDetails"]
        } else {
          throw UnsupportedOperationException(SpaceDetails::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (`__spaceDetails` == null) {
          throw IllegalArgumentException("Argument \"spaceDetails\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"spaceDetails\" is missing and does not have an android:defaultValue")
      }
      // Both values are non-null here for the same reason as in fromBundle.
      return CancelBookingFragmentArgs(__booking, __spaceDetails)
    }
  }
}
