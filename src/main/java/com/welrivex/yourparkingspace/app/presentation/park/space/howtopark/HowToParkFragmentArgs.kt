/*
 * Carries the one required space title to the how-to-park screen and reads it back, either as a
 * Bundle for navigation or as a SavedStateHandle for a view model. The to-methods write the value
 * under the key "spaceTitle", and the from-methods read that same key, so both sides must use the
 * same spelling. Reading never falls back to a default: a missing key or a null value throws
 * IllegalArgumentException.
 */
package com.welrivex.yourparkingspace.app.presentation.park.space.howtopark

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class HowToParkFragmentArgs(
  val spaceTitle: String
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putString("spaceTitle", this.spaceTitle)
    return result
  }

  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result.set("spaceTitle", this.spaceTitle)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): HowToParkFragmentArgs {
      // The class loader is set before any read so the Bundle can rebuild values whose classes
      // belong to the app rather than the platform.
      bundle.classLoader = HowToParkFragmentArgs::class.java.classLoader
      val __spaceTitle : String?
      if (bundle.containsKey("spaceTitle")) {
        __spaceTitle = bundle.getString("spaceTitle")
        if (__spaceTitle == null) {
          throw IllegalArgumentException("Argument \"spaceTitle\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"spaceTitle\" is missing and does not have an android:defaultValue")
      }
      return HowToParkFragmentArgs(__spaceTitle)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): HowToParkFragmentArgs {
      val __spaceTitle : String?
      if (savedStateHandle.contains("spaceTitle")) {
        // A key can be present but hold null, so passing contains() does not guarantee a value;
        // the check below rejects that case.
        __spaceTitle = savedStateHandle["spaceTitle"]
        if (__spaceTitle == null) {
          throw IllegalArgumentException("Argument \"spaceTitle\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"spaceTitle\" is missing and does not have an android:defaultValue")
      }
      return HowToParkFragmentArgs(__spaceTitle)
    }
  }
}
