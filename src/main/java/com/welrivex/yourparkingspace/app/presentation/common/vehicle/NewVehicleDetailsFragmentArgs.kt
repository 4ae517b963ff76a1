/*
 * Holds the arguments for a vehicle-details destination and converts them to and from a Bundle or
 * a SavedStateHandle under the same string keys. toBundle and toSavedStateHandle write every
 * field, and fromBundle and fromSavedStateHandle read them back. The readers reject a missing or
 * null vehicleData or vrn and a missing isFirstVehicle, while skipDialog and popToDestination fall
 * back to false and 0. The writers and readers must use identical keys, or a round trip loses
 * values or throws.
 */
package com.welrivex.yourparkingspace.app.presentation.common.vehicle

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.welrivex.yourparkingspace.domain.models.VehicleData
import java.io.Serializable

/**
 * skipDialog and popToDestination default to false and 0, the same fallbacks the readers use when
 * their keys are absent.
 */
data class NewVehicleDetailsFragmentArgs(
  val vehicleData: VehicleData,
  val vrn: String,
  val isFirstVehicle: Boolean,
  val skipDialog: Boolean = false,
  val popToDestination: Int = 0
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    // The check runs on the class at runtime and Parcelable is tried first, so a VehicleData
    // implementing both is stored with putParcelable; one implementing neither throws before any
    // key is written.
    if (Parcelable::class.java.isAssignableFrom(VehicleData::class.java)) {
      result.putParcelable("vehicleData", this.vehicleData as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(VehicleData::class.java)) {
      result.putSerializable("vehicleData", this.vehicleData as Serializable)
    } else {
      throw UnsupportedOperationException(VehicleData::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    // vrn is non-null here, so fromBundle's null check only trips for a bundle not built by
    // toBundle.
    result.putString("vrn", this.vrn)
    result.putBoolean("isFirstVehicle", this.isFirstVehicle)
    result.putBoolean("skipDialog", this.skipDialog)
    // Default values are written explicitly as well, so the bundle always holds all five keys.
    result.putInt("popToDestination", this.popToDestination)
    return result
  }

  /**
   * Mirrors toBundle key for key, for callers that read arguments from a SavedStateHandle instead
   * of a Bundle.
   */
  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    if (Parcelable::class.java.isAssignableFrom(VehicleData::class.java)) {
      result.set("vehicleData", this.vehicleData as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(VehicleData::class.java)) {
      result.set("vehicleData", this.vehicleData as Serializable)
    } else {
      throw UnsupportedOperationException(VehicleData::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    result.set("vrn", this.vrn)
    result.set("isFirstVehicle", this.isFirstVehicle)
    result.set("skipDialog", this.skipDialog)
    result.set("popToDestination", this.popToDestination)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): NewVehicleDetailsFragmentArgs {
      // The class loader is set before any read so that unparcelling the vehicleData entry can
      // find the app's VehicleData class.
      bundle.classLoader = NewVehicleDetailsFragmentArgs::class.java.classLoader
      val __vehicleData : VehicleData?
      if (bundle.containsKey("vehicleData")) {
        if (Parcelable::class.java.isAssignableFrom(VehicleData::class.java) ||
            Serializable::class.java.isAssignableFrom(VehicleData::class.java)) {
          // The cast accepts null, so a stored null reaches the explicit check below; a value of
          // another type throws ClassCastException here.
          __vehicleData = bundle.get("vehicleData") as VehicleData?
        } else {
          throw UnsupportedOperationException(VehicleData::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__vehicleData == null) {
          throw IllegalArgumentException("Argument \"vehicleData\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"vehicleData\" is missing and does not have an android:defaultValue")
      }
      val __vrn : String?
      if (bundle.containsKey("vrn")) {
        // getString returns null both for a stored null and for a non-String value under "vrn",
        // and both cases are rejected below.
        __vrn = bundle.getString("vrn")
        if (__vrn == null) {
          throw IllegalArgumentException("Argument \"vrn\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"vrn\" is missing and does not have an android:defaultValue")
      }
      val __isFirstVehicle : Boolean
      if (bundle.containsKey("isFirstVehicle")) {
        // getBoolean cannot return null, but an absent key is still an error because
        // isFirstVehicle has no default.
        __isFirstVehicle = bundle.getBoolean("isFirstVehicle")
      } else {
        throw IllegalArgumentException("Required argument \"isFirstVehicle\" is missing and does not have an android:defaultValue")
      }
      val __skipDialog : Boolean
      if (bundle.containsKey("skipDialog")) {
        __skipDialog = bundle.getBoolean("skipDialog")
      } else {
        __skipDialog = false
      }
      val __popToDestination : Int
      // For example, a bundle holding only vehicleData, vrn and isFirstVehicle yields skipDialog =
      // false and popToDestination = 0.
      if (bundle.containsKey("popToDestination")) {
        __popToDestination = bundle.getInt("popToDestination")
      } else {
        __popToDestination = 0
      }
      return NewVehicleDetailsFragmentArgs(__vehicleData, __vrn, __isFirstVehicle, __skipDialog,
          __popToDestination)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): NewVehicleDetailsFragmentArgs {
      val __vehicleData : VehicleData?
      if (savedStateHandle.contains("vehicleData")) {
        if (Parcelable::class.java.isAssignableFrom(VehicleData::class.java) ||
            Serializable::class.java.isAssignableFrom(VehicleData::class.java)) {
          __vehicleData = savedStateHandle.get<VehicleData?>("vehicleData")
        } else {
          throw UnsupportedOperationException(VehicleData::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__vehicleData == null) {
          throw IllegalArgumentException("Argument \"vehicleData\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"vehicleData\" is missing and does not have an android:defaultValue")
      }
      val __vrn : String?
      if (savedStateHandle.contains("vrn")) {
        __vrn = savedStateHandle.get<String?>("vrn")
        if (__vrn == null) {
          throw IllegalArgumentException("Argument \"vrn\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"vrn\" is missing and does not have an android:defaultValue")
      }
      // The handle stores boxed objects, so even Boolean and Int fields are read as nullable and a
      // present-but-null value throws instead of becoming false or 0.
      val __isFirstVehicle : Boolean?
      if (savedStateHandle.contains("isFirstVehicle")) {
        __isFirstVehicle = savedStateHandle.get<Boolean?>("isFirstVehicle")
        if (__isFirstVehicle == null) {
          throw IllegalArgumentException("Argument \"isFirstVehicle\" of type boolean does not support null values")
        }
      } else {
        throw IllegalArgumentException("Required argument \"isFirstVehicle\" is missing and does not have an android:defaultValue")
      }
      val __skipDialog : Boolean?
      if (savedStateHandle.contains("skipDialog")) {
        __skipDialog = savedStateHandle.get<Boolean?>("skipDialog")
        if (__skipDialog == null) {
          throw IllegalArgumentException("Argument \"skipDialog\" of type boolean does not support null values")
        }
      } else {
        // Only an absent key falls back to false; a key present with null was rejected above.
        __skipDialog = false
      }
      val __popToDestination : Int?
      if (savedStateHandle.contains("popToDestination")) {
        // In contrast to fromBundle, where getInt turns a stored null into 0, a null here throws,
        // while an absent key still gives 0.
        __popToDestination = savedStateHandle.get<Int?>("popToDestination")
        if (__popToDestination == null) {
          throw IllegalArgumentException("Argument \"popToDestination\" of type integer does not support null values")
        }
      } else {
        __popToDestination = 0
      }
      return NewVehicleDetailsFragmentArgs(__vehicleData, __vrn, __isFirstVehicle, __skipDialog,
          __popToDestination)
    }
  }
}
