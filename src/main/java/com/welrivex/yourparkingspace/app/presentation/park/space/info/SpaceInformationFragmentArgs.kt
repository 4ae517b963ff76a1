/*
 * Packs a SpaceDetails object and a hideNoticeBanner flag for the space-information screen, and
 * rebuilds them from a Bundle or a SavedStateHandle. Both writers choose how to store SpaceDetails
 * by checking its class at runtime. They use Parcelable if SpaceDetails implements it, otherwise
 * Serializable, and otherwise they throw UnsupportedOperationException. Both readers require both
 * keys and throw IllegalArgumentException if either key is missing or the details are null, so
 * every caller must supply both values.
 */
package com.welrivex.yourparkingspace.app.presentation.park.space.info

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.welrivex.yourparkingspace.domain.models.SpaceDetails
import java.io.Serializable

data class SpaceInformationFragmentArgs(
  val spaceDetails: SpaceDetails,
  val hideNoticeBanner: Boolean
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    // Parcelable is tested first, so a SpaceDetails that implements both interfaces is stored as
    // Parcelable. The test is on the class, not the instance, so every call takes the same branch.
    if (Parcelable::class.java.isAssignableFrom(SpaceDetails::class.java)) {
      result.putParcelable("spaceDetails", this.spaceDetails as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(SpaceDetails::class.java)) {
      result.putSerializable("spaceDetails", this.spaceDetails as Serializable)
    } else {
      throw UnsupportedOperationException(SpaceDetails::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    result.putBoolean("hideNoticeBanner", this.hideNoticeBanner)
    return result
  }

  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    if (Parcelable::class.java.isAssignableFrom(SpaceDetails::class.java)) {
      result.set("spaceDetails", this.spaceDetails as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(SpaceDetails::class.java)) {
      result.set("spaceDetails", this.spaceDetails as Serializable)
    } else {
      throw UnsupportedOperationException(SpaceDetails::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    result.set("hideNoticeBanner", this.hideNoticeBanner)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): SpaceInformationFragmentArgs {
      // The class loader must be set before get() so the Bundle can rebuild SpaceDetails, an app
      // class, when it unparcels the stored value.
      bundle.classLoader = SpaceInformationFragmentArgs::class.java.classLoader
      val __spaceDetails : SpaceDetails?
      if (bundle.containsKey("spaceDetails")) {
        if (Parcelable::class.java.isAssignableFrom(SpaceDetails::class.java) ||
            Serializable::class.java.isAssignableFrom(SpaceDetails::class.java)) {
          // The untyped get() returns whichever form was stored, and the cast back to SpaceDetails
          // works for both the Parcelable and the Serializable branch.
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
      val __hideNoticeBanner : Boolean
      // getBoolean returns false for an absent key, so the containsKey check is what turns a
      // missing flag into an error instead of a silent false.
      if (bundle.containsKey("hideNoticeBanner")) {
        __hideNoticeBanner = bundle.getBoolean("hideNoticeBanner")
      } else {
        throw IllegalArgumentException("Required argument \"hideNoticeBanner\" is missing and does not have an android:defaultValue")
      }
      return SpaceInformationFragmentArgs(__spaceDetails, __hideNoticeBanner)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): SpaceInformationFragmentArgs {
      val __spaceDetails : SpaceDetails?
      if (savedStateHandle.contains("spaceDetails")) {
        if (Parcelable::class.java.isAssignableFrom(SpaceDetails::class.java) ||
            Serializable::class.java.isAssignableFrom(SpaceDetails::class.java)) {
          __spaceDetails = savedStateHandle["spaceDetails"]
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
      // The handle stores boxed values, so the flag is read as a nullable Boolean and a stored
      // null is rejected; the Bundle path gets a primitive and has no such case.
      val __hideNoticeBanner : Boolean?
      if (savedStateHandle.contains("hideNoticeBanner")) {
        __hideNoticeBanner = savedStateHandle["hideNoticeBanner"]
        if (__hideNoticeBanner == null) {
          throw IllegalArgumentException("Argument \"hideNoticeBanner\" of type boolean does not support null values")
        }
      } else {
        throw IllegalArgumentException("Required argument \"hideNoticeBanner\" is missing and does not have an android:defaultValue")
      }
      return SpaceInformationFragmentArgs(__spaceDetails, __hideNoticeBanner)
    }
  }
}
