/*
 * Holds four navigation arguments for the add-vehicle screen and converts them to and from a
 * Bundle or a SavedStateHandle under the same four string keys. The two "to" methods write every
 * field, and the two companion readers rebuild an instance from them. The readers throw
 * IllegalArgumentException when any key is absent, and also when a key holds null in the cases
 * they check, so all four values are required. The vehicle array goes out as Parcelables and is
 * cast back element by element to Vehicle when read.
 */
package com.welrivex.yourparkingspace.app.presentation.common.vehicle.addVehicle

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.welrivex.yourparkingspace.domain.models.Vehicle

/**
 * Because existingVehicles is an Array, the data-class equals and hashCode compare it by identity,
 * so two instances holding equal vehicles in different arrays are not equal.
 */
data class AddNewVehicleFragmentArgs(
  val popToDestinationId: Int,
  val skipDialog: Boolean,
  val fromAccount: Boolean,
  val existingVehicles: Array<Vehicle>
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putInt("popToDestinationId", this.popToDestinationId)
    result.putBoolean("skipDialog", this.skipDialog)
    result.putBoolean("fromAccount", this.fromAccount)
    // The key strings here must match those read in fromBundle; changing one side alone makes
    // fromBundle throw for a missing argument.
    result.putParcelableArray("existingVehicles", this.existingVehicles)
    return result
  }

  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result.set("popToDestinationId", this.popToDestinationId)
    result.set("skipDialog", this.skipDialog)
    result.set("fromAccount", this.fromAccount)
    // The typed Vehicle array is stored as-is; fromSavedStateHandle reads it back as
    // Array<Parcelable>, which works because a JVM Vehicle array is also a Parcelable array.
    result.set("existingVehicles", this.existingVehicles)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): AddNewVehicleFragmentArgs {
      // Points the bundle at this class's loader so the Vehicle parcelables can be resolved when
      // the array is unparcelled.
      bundle.classLoader = AddNewVehicleFragmentArgs::class.java.classLoader
      val __popToDestinationId : Int
      // The containsKey check is needed because getInt returns 0 for a missing key, which could
      // not be told apart from a real destination id of 0.
      if (bundle.containsKey("popToDestinationId")) {
        __popToDestinationId = bundle.getInt("popToDestinationId")
      } else {
        throw IllegalArgumentException("Required argument \"popToDestinationId\" is missing and does not have an android:defaultValue")
      }
      val __skipDialog : Boolean
      if (bundle.containsKey("skipDialog")) {
        __skipDialog = bundle.getBoolean("skipDialog")
      } else {
        throw IllegalArgumentException("Required argument \"skipDialog\" is missing and does not have an android:defaultValue")
      }
      val __fromAccount : Boolean
      if (bundle.containsKey("fromAccount")) {
        __fromAccount = bundle.getBoolean("fromAccount")
      } else {
        throw IllegalArgumentException("Required argument \"fromAccount\" is missing and does not have an android:defaultValue")
      }
      val __existingVehicles : Array<Vehicle>?
      if (bundle.containsKey("existingVehicles")) {
        // The Parcelable array is copied into a new Array<Vehicle>, so an element of any other
        // type throws ClassCastException; an empty array gives an empty result and is accepted.
        __existingVehicles = bundle.getParcelableArray("existingVehicles")?.let { array ->
            Array(array.size) { idx ->
                array[idx] as Vehicle
            }
        }
        // This is reached when the key exists but maps to null.
        if (__existingVehicles == null) {
          throw IllegalArgumentException("Argument \"existingVehicles\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"existingVehicles\" is missing and does not have an android:defaultValue")
      }
      return AddNewVehicleFragmentArgs(__popToDestinationId, __skipDialog, __fromAccount,
          __existingVehicles)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): AddNewVehicleFragmentArgs {
      val __popToDestinationId : Int?
      if (savedStateHandle.contains("popToDestinationId")) {
        // Unlike a Bundle, the handle can hold an explicit null under a present key, so each
        // primitive argument gets a separate null check after the contains check.
        __popToDestinationId = savedStateHandle["popToDestinationId"]
        if (__popToDestinationId == null) {
          throw IllegalArgumentException("Argument \"popToDestinationId\" of type integer does not support null values")
        }
      } else {
        throw IllegalArgumentException("Required argument \"popToDestinationId\" is missing and does not have an android:defaultValue")
      }
      val __skipDialog : Boolean?
      if (savedStateHandle.contains("skipDialog")) {
        __skipDialog = savedStateHandle["skipDialog"]
        if (__skipDialog == null) {
          throw IllegalArgumentException("Argument \"skipDialog\" of type boolean does not support null values")
        }
      } else {
        throw IllegalArgumentException("Required argument \"skipDialog\" is missing and does not have an android:defaultValue")
      }
      val __fromAccount : Boolean?
      if (savedStateHandle.contains("fromAccount")) {
        __fromAccount = savedStateHandle["fromAccount"]
        if (__fromAccount == null) {
          throw IllegalArgumentException("Argument \"fromAccount\" of type boolean does not support null values")
        }
      } else {
        throw IllegalArgumentException("Required argument \"fromAccount\" is missing and does not have an android:defaultValue")
      }
      val __existingVehicles : Array<Vehicle>?
      if (savedStateHandle.contains("existingVehicles")) {
        // The array is read back as Parcelables and cast to Vehicle one element at a time.
        __existingVehicles = savedStateHandle.get<Array<Parcelable>>("existingVehicles")?.let { array ->
            Array(array.size) { idx ->
                array[idx] as Vehicle
            }
        }
        if (__existingVehicles == null) {
          throw IllegalArgumentException("Argument \"existingVehicles\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"existingVehicles\" is missing and does not have an android:defaultValue")
      }
      return AddNewVehicleFragmentArgs(__popToDestinationId, __skipDialog, __fromAccount,
          __existingVehicles)
    }
  }
}
