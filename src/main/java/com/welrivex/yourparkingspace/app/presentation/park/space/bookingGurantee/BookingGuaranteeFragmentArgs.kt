/*
 * Carries one required string, the space detail title, to a destination under the key
 * "spaceDetailTitle". toBundle and toSavedStateHandle write the value, and fromBundle and
 * fromSavedStateHandle read it back. Both readers throw IllegalArgumentException when the key is
 * missing or holds null.
 */
package com.welrivex.yourparkingspace.app.presentation.park.space.bookingGurantee

import android.os.Bundle

import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class BookingGuaranteeFragmentArgs(
  val spaceDetailTitle: String
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putString("spaceDetailTitle", this.spaceDetailTitle)
    return result
  }

  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result.set("spaceDetailTitle", this.spaceDetailTitle)
    return result
  }

  companion object {
    @JvmStatic

    fun fromBundle(bundle: Bundle): BookingGuaranteeFragmentArgs {
      // Setting the loader follows the same read path as the other argument classes, although only
      // a String is read here.
      bundle.classLoader = BookingGuaranteeFragmentArgs::class.java.classLoader
      val __spaceDetailTitle : String?
      if (bundle.containsKey("spaceDetailTitle")) {
        __spaceDetailTitle = bundle.getString("spaceDetailTitle")
        if (__spaceDetailTitle == null) {
          throw IllegalArgumentException("Argument \"spaceDetailTitle\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"spaceDetailTitle\" is missing and does not have an android:defaultValue")
      }
      return BookingGuaranteeFragmentArgs(__spaceDetailTitle)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): BookingGuaranteeFragmentArgs {
      val __spaceDetailTitle : String?
      if (savedStateHandle.contains("spaceDetailTitle")) {
        // contains is true for a key that was set to null, so a missing value and a null value are
        // reported by separate throws.
        __spaceDetailTitle = savedStateHandle["spaceDetailTitle"]
        if (__spaceDetailTitle == null) {
          throw IllegalArgumentException("Argument \"spaceDetailTitle\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"spaceDetailTitle\" is missing and does not have an android:defaultValue")
      }
      return BookingGuaranteeFragmentArgs(__spaceDetailTitle)
    }
  }
}
