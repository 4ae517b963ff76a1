/*
 * Passes an array of SpaceDetails.Media and a starting index to the photos screen, converting both
 * to and from a Bundle or a SavedStateHandle under the keys "photos" and "position". Both readers
 * need both keys and throw IllegalArgumentException if either is absent or if the array is null.
 * Position is never compared with the array size here. For three photos, only 0 to 2 point at a
 * real entry, but a value of 5 would still be accepted.
 */
package com.welrivex.yourparkingspace.app.presentation.park.space.photos

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.welrivex.yourparkingspace.domain.models.SpaceDetails

data class PhotosFragmentArgs(
  val photos: Array<SpaceDetails.Media>,
  val position: Int
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    // putParcelableArray accepts this array directly only because Media is a Parcelable type; no
    // runtime check is made.
    result.putParcelableArray("photos", this.photos)
    result.putInt("position", this.position)
    return result
  }

  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result.set("photos", this.photos)
    result.set("position", this.position)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): PhotosFragmentArgs {
      bundle.classLoader = PhotosFragmentArgs::class.java.classLoader
      val __photos : Array<SpaceDetails.Media>?
      if (bundle.containsKey("photos")) {
        // The Bundle returns an array of Parcelable, not of Media, so each element is cast and a
        // new typed array is built. An element of any other type throws ClassCastException here.
        __photos = bundle.getParcelableArray("photos")?.map { it as SpaceDetails.Media }?.toTypedArray()
        if (__photos == null) {
          throw IllegalArgumentException("Argument \"photos\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"photos\" is missing and does not have an android:defaultValue")
      }
      val __position : Int
      if (bundle.containsKey("position")) {
        // getInt would return 0 for a missing key, so the containsKey check above makes an absent
        // position an error rather than silently opening the first photo.
        __position = bundle.getInt("position")
      } else {
        throw IllegalArgumentException("Required argument \"position\" is missing and does not have an android:defaultValue")
      }
      return PhotosFragmentArgs(__photos, __position)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): PhotosFragmentArgs {
      val __photos : Array<SpaceDetails.Media>?
      if (savedStateHandle.contains("photos")) {
        // The handle is read as an array of Parcelable and then cast and copied element by
        // element, the same as the Bundle path, which yields a properly typed Media array.
        __photos = savedStateHandle.get<Array<Parcelable>>("photos")?.map { it as SpaceDetails.Media }?.toTypedArray()
        if (__photos == null) {
          throw IllegalArgumentException("Argument \"photos\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"photos\" is missing and does not have an android:defaultValue")
      }
      val __position : Int?
      if (savedStateHandle.contains("position")) {
        __position = savedStateHandle["position"]
        if (__position == null) {
          throw IllegalArgumentException("Argument \"position\" of type integer does not support null values")
        }
      } else {
        throw IllegalArgumentException("Required argument \"position\" is missing and does not have an android:defaultValue")
      }
      return PhotosFragmentArgs(__photos, __position)
    }
  }
}
