/*
 * Carries the one required navigation argument, a SpaceDetails, to the reviews screen and converts
 * it to and from a Bundle or a SavedStateHandle. Writers pick Parcelable or Serializable storage
 * by checking the SpaceDetails class at runtime. Readers reject a missing or null value with
 * IllegalArgumentException, so a value written by toBundle is expected to be read back with
 * fromBundle under the same key.
 */
package com.welrivex.yourparkingspace.app.presentation.park.space.spacereviews

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.welrivex.yourparkingspace.domain.models.SpaceDetails
import java.io.Serializable

data class SpaceReviewsFragmentArgs(
  val spaceDetails: SpaceDetails
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    // Parcelable is checked first, so a type that implements both interfaces is stored as
    // Parcelable. The check looks at the declared class, not at the instance.
    if (Parcelable::class.java.isAssignableFrom(SpaceDetails::class.java)) {
      result.putParcelable("spaceDetails", this.spaceDetails as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(SpaceDetails::class.java)) {
      result.putSerializable("spaceDetails", this.spaceDetails as Serializable)
    } else {
      // When SpaceDetails implements neither interface, every call fails here and nothing is
      // stored.
      throw UnsupportedOperationException(SpaceDetails::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    // Uses the same check order as toBundle, so both containers hold the value in the same form.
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
    @JvmStatic
    fun fromBundle(bundle: Bundle): SpaceReviewsFragmentArgs {
      // Sets the class loader before reading, so the stored object can be rebuilt with this app's
      // classes.
      bundle.classLoader = SpaceReviewsFragmentArgs::class.java.classLoader
      val __spaceDetails : SpaceDetails?
      if (bundle.containsKey("spaceDetails")) {
        // Reading does not branch on which form was stored: get returns the stored object either
        // way, and the cast turns it back into SpaceDetails.
        if (Parcelable::class.java.isAssignableFrom(SpaceDetails::class.java) ||
            Serializable::class.java.isAssignableFrom(SpaceDetails::class.java)) {
          __spaceDetails = bundle.get("spaceDetails") as SpaceDetails?
          if (__spaceDetails == null) {
            throw IllegalArgumentException("Argument \"spaceDetails\" is marked as non-null but was passed a null value.")
          }
        } else {
          throw UnsupportedOperationException(SpaceDetails::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"spaceDetails\" is missing and does not have an android:defaultValue")
      }
      return SpaceReviewsFragmentArgs(__spaceDetails)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): SpaceReviewsFragmentArgs {
      val __spaceDetails : SpaceDetails?
      if (savedStateHandle.contains("spaceDetails")) {
        if (Parcelable::class.java.isAssignableFrom(SpaceDetails::class.java) ||
            Serializable::class.java.isAssignableFrom(SpaceDetails::class.java)) {
          // The stored type comes from the declared type of __spaceDetails, so no explicit cast is
          // written here.
          __spaceDetails = savedStateHandle["spaceDetails"]
          if (__spaceDetails == null) {
            throw IllegalArgumentException("Argument \"spaceDetails\" is marked as non-null but was passed a null value")
          }
        } else {
          throw UnsupportedOperationException(SpaceDetails::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"spaceDetails\" is missing and does not have an android:defaultValue")
      }
      return SpaceReviewsFragmentArgs(__spaceDetails)
    }
  }
}
