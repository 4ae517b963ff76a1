/*
 * Packs the four arguments of the cancellation policy screen into a Bundle or a SavedStateHandle
 * and rebuilds them, using the keys "spaceTitle", "supportsSeasonal", "selectedPolicyType" and
 * "isAirportSpace" in both directions. The to- methods write every field. The companion from-
 * methods read each key and throw IllegalArgumentException when one is missing or holds null, so a
 * value written by toBundle reads back through fromBundle as an equal instance. The policy type is
 * stored as a Parcelable or a Serializable, depending on which interface its class implements.
 */
package com.welrivex.yourparkingspace.app.presentation.park.space.cancellation

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import java.io.Serializable

data class CancellationPolicyFragmentArgs(
  val spaceTitle: String,
  val supportsSeasonal: Boolean,
  val selectedPolicyType: CancellationPolicyType,
  val isAirportSpace: Boolean
) : NavArgs {
  /**
   * Writes all four fields with nothing left out, so fromBundle's required-key checks pass on the
   * result.
   */
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putString("spaceTitle", this.spaceTitle)
    result.putBoolean("supportsSeasonal", this.supportsSeasonal)
    // CancellationPolicyType is declared Parcelable, so this branch is the one taken and the value
    // is stored with putParcelable.
    if (Parcelable::class.java.isAssignableFrom(CancellationPolicyType::class.java)) {
      result.putParcelable("selectedPolicyType", this.selectedPolicyType as Parcelable)
    }
    else if (Serializable::class.java.isAssignableFrom(CancellationPolicyType::class.java)) {
      result.putSerializable("selectedPolicyType", this.selectedPolicyType as Serializable)
    }
    else {
      throw UnsupportedOperationException(CancellationPolicyType::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
    }
    result.putBoolean("isAirportSpace", this.isAirportSpace)
    return result
  }

  /**
   * Mirrors toBundle key for key, so fromSavedStateHandle can read the handle back.
   */
  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result.set("spaceTitle", this.spaceTitle)
    result.set("supportsSeasonal", this.supportsSeasonal)
    if (Parcelable::class.java.isAssignableFrom(CancellationPolicyType::class.java)) {
      result.set("selectedPolicyType", this.selectedPolicyType as Parcelable)
    }
    else if (Serializable::class.java.isAssignableFrom(CancellationPolicyType::class.java)) {
      result.set("selectedPolicyType", this.selectedPolicyType as Serializable)
    }
    else {
      throw UnsupportedOperationException(CancellationPolicyType::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
    }
    result.set("isAirportSpace", this.isAirportSpace)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): CancellationPolicyFragmentArgs {
      // The class loader must be set before get() so the Bundle can find the app's Parcelable
      // policy classes when it unparcels selectedPolicyType.
      bundle.setClassLoader(CancellationPolicyFragmentArgs::class.java.getClassLoader())
      val __spaceTitle : String?
      if (bundle.containsKey("spaceTitle")) {
        __spaceTitle = bundle.getString("spaceTitle")
        if (__spaceTitle == null) {
          throw IllegalArgumentException("Argument \"spaceTitle\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"spaceTitle\" is missing and does not have an android:defaultValue")
      }
      val __supportsSeasonal : Boolean
      if (bundle.containsKey("supportsSeasonal")) {
        // getBoolean returns false for an absent key, so the containsKey check is what turns a
        // missing flag into an error rather than a silent false.
        __supportsSeasonal = bundle.getBoolean("supportsSeasonal")
      } else {
        throw IllegalArgumentException("Required argument \"supportsSeasonal\" is missing and does not have an android:defaultValue")
      }
      val __selectedPolicyType : CancellationPolicyType?
      if (bundle.containsKey("selectedPolicyType")) {
        if (Parcelable::class.java.isAssignableFrom(CancellationPolicyType::class.java) ||
                Serializable::class.java.isAssignableFrom(CancellationPolicyType::class.java)) {
          // bundle.get returns the stored object untyped. Casting to the nullable type lets a
          // stored null reach the null check below, while a value of another type throws
          // ClassCastException here.
          __selectedPolicyType = bundle.get("selectedPolicyType") as CancellationPolicyType?
        } else {
          throw UnsupportedOperationException(CancellationPolicyType::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // A key that is present with a null value, such as after
        // putParcelable("selectedPolicyType", null), is rejected here rather than reaching the
        // constructor.
        if (__selectedPolicyType == null) {
          throw IllegalArgumentException("Argument \"selectedPolicyType\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"selectedPolicyType\" is missing and does not have an android:defaultValue")
      }
      val __isAirportSpace : Boolean
      if (bundle.containsKey("isAirportSpace")) {
        __isAirportSpace = bundle.getBoolean("isAirportSpace")
      } else {
        throw IllegalArgumentException("Required argument \"isAirportSpace\" is missing and does not have an android:defaultValue")
      }
      // Reached only when all four keys are present and non-null.
      return CancellationPolicyFragmentArgs(__spaceTitle, __supportsSeasonal, __selectedPolicyType,
          __isAirportSpace)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): CancellationPolicyFragmentArgs {
      val __spaceTitle : String?
      if (savedStateHandle.contains("spaceTitle")) {
        __spaceTitle = savedStateHandle["spaceTitle"]
        if (__spaceTitle == null) {
          throw IllegalArgumentException("Argument \"spaceTitle\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"spaceTitle\" is missing and does not have an android:defaultValue")
      }
      // Booleans are read as Boolean? because the handle stores boxed values and can hold null,
      // which Bundle.getBoolean never returns; a null is rejected just below.
      val __supportsSeasonal : Boolean?
      if (savedStateHandle.contains("supportsSeasonal")) {
        __supportsSeasonal = savedStateHandle["supportsSeasonal"]
        if (__supportsSeasonal == null) {
          throw IllegalArgumentException("Argument \"supportsSeasonal\" of type boolean does not support null values")
        }
      } else {
        throw IllegalArgumentException("Required argument \"supportsSeasonal\" is missing and does not have an android:defaultValue")
      }
      val __selectedPolicyType : CancellationPolicyType?
      if (savedStateHandle.contains("selectedPolicyType")) {
        if (Parcelable::class.java.isAssignableFrom(CancellationPolicyType::class.java) ||
                Serializable::class.java.isAssignableFrom(CancellationPolicyType::class.java)) {
          __selectedPolicyType = savedStateHandle["selectedPolicyType"] as CancellationPolicyType?
        } else {
          throw UnsupportedOperationException(CancellationPolicyType::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__selectedPolicyType == null) {
          throw IllegalArgumentException("Argument \"selectedPolicyType\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"selectedPolicyType\" is missing and does not have an android:defaultValue")
      }
      val __isAirportSpace : Boolean?
      if (savedStateHandle.contains("isAirportSpace")) {
        __isAirportSpace = savedStateHandle["isAirportSpace"]
        if (__isAirportSpace == null) {
          throw IllegalArgumentException("Argument \"isAirportSpace\" of type boolean does not support null values")
        }
      } else {
        throw IllegalArgumentException("Required argument \"isAirportSpace\" is missing and does not have an android:defaultValue")
      }
      // Each val has passed a null check, so smart casts make all four non-null and they match the
      // constructor's non-null parameters.
      return CancellationPolicyFragmentArgs(__spaceTitle, __supportsSeasonal, __selectedPolicyType,
          __isAirportSpace)
    }
  }
}
