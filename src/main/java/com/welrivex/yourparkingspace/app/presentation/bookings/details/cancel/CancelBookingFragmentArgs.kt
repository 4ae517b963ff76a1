/*
 * Carries the two required arguments of the cancel-booking screen, a booking and its space
 * details, and converts them to and from a Bundle or a SavedStateHandle under the keys "booking"
 * and "spaceDetails". Writing checks the declared class at runtime and tries Parcelable before
 * Serializable. Reading checks that the key exists, that the type is storable and that the value
 * is non-null, and throws otherwise. toBundle pairs with fromBundle and toSavedStateHandle with
 * fromSavedStateHandle, and the keys must match on both sides.
 */
package com.welrivex.yourparkingspace.app.presentation.bookings.details.cancel

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.welrivex.yourparkingspace.domain.models.SpaceDetails
import com.welrivex.yourparkingspace.domain.models.booking.Booking
import java.io.Serializable

data class CancelBookingFragmentArgs(
  val booking: Booking,
  val spaceDetails: SpaceDetails
) : NavArgs {
  /**
   * Each cast below runs only after isAssignableFrom has confirmed the class implements that
   * interface, so the cast warning is suppressed.
   */
  @Suppress("CAST_NEVER_SUCCEEDS")
  fun toBundle(): Bundle {
    val result = Bundle()
    // Parcelable is checked first, so a class implementing both interfaces is stored as a
    // Parcelable.
    if (Parcelable::class.java.isAssignableFrom(Booking::class.java)) {
      result.putParcelable("booking", this.booking as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(Booking::class.java)) {
      result.putSerializable("booking", this.booking as Serializable)
    } else {
      // A value that a Bundle cannot hold fails at once instead of being silently left out.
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
    // The returned Bundle always holds both keys, because each failure path throws before this
    // point.
    return result
  }

  /**
   * Mirrors toBundle, with the same keys and the same Parcelable-first order, but writes into a
   * new SavedStateHandle.
   */
  @Suppress("CAST_NEVER_SUCCEEDS")
  fun toSavedStateHandle(): SavedStateHandle {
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

  companion object {
    /**
     * JvmStatic lets Java callers write CancelBookingFragmentArgs.fromBundle(bundle) without going
     * through Companion.
     */
    @JvmStatic
    fun fromBundle(bundle: Bundle): CancelBookingFragmentArgs {
      // Using this class's loader lets the Bundle unparcel the app's own Parcelable classes. The
      // default loader may not find them.
      bundle.setClassLoader(CancelBookingFragmentArgs::class.java.classLoader)
      // It is nullable because Bundle.get can return null, and the null check below narrows it
      // before construction.
      val __booking : Booking?
      if (bundle.containsKey("booking")) {
        // This is the same type rule as writing: a class that is neither Parcelable nor
        // Serializable is rejected with UnsupportedOperationException.
        if (Parcelable::class.java.isAssignableFrom(Booking::class.java) ||
            Serializable::class.java.isAssignableFrom(Booking::class.java)) {
          __booking = bundle.get("booking") as Booking?
        } else {
          throw UnsupportedOperationException(Booking::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // A key that is present but holds null is reported apart from a missing key, so the two
        // cases give different messages.
        if (__booking == null) {
          throw IllegalArgumentException("Argument \"booking\" is marked as non-null but was passed a null value.")
        }
      } else {
        // The argument has no default, so a missing key is an error and not a fallback.
        throw IllegalArgumentException("Required argument \"booking\" is missing and does not have an android:defaultValue")
      }
      val __spaceDetails : SpaceDetails?
      if (bundle.containsKey("spaceDetails")) {
        if (Parcelable::class.java.isAssignableFrom(SpaceDetails::class.java) ||
            Serializable::class.java.isAssignableFrom(SpaceDetails::class.java)) {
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
      // Both arguments are checked before the constructor runs, so no half-filled instance is ever
      // returned.
      return CancelBookingFragmentArgs(__booking, __spaceDetails)
    }

    /**
     * Applies the same checks and messages as fromBundle, reading with contains and get, with no
     * class-loader step.
     */
    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): CancelBookingFragmentArgs {
      val __booking : Booking?
      if (savedStateHandle.contains("booking")) {
        if (Parcelable::class.java.isAssignableFrom(Booking::class.java) ||
            Serializable::class.java.isAssignableFrom(Booking::class.java)) {
          __booking = savedStateHandle.get<Booking?>("booking")
        } else {
          throw UnsupportedOperationException(Booking::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__booking == null) {
          throw IllegalArgumentException("Argument \"booking\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"booking\" is missing and does not have an android:defaultValue")
      }
      val __spaceDetails : SpaceDetails?
      if (savedStateHandle.contains("spaceDetails")) {
        if (Parcelable::class.java.isAssignableFrom(SpaceDetails::class.java) ||
            Serializable::class.java.isAssignableFrom(SpaceDetails::class.java)) {
          __spaceDetails = savedStateHandle.get<SpaceDetails?>("spaceDetails")
        } else {
          throw UnsupportedOperationException(SpaceDetails::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // As with the booking, a stored null for spaceDetails throws even though the key exists.
        if (__spaceDetails == null) {
          throw IllegalArgumentException("Argument \"spaceDetails\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"spaceDetails\" is missing and does not have an android:defaultValue")
      }
      // The two non-null values have been checked by this point.
      return CancelBookingFragmentArgs(__booking, __spaceDetails)
    }
  }
}
