/*
 * Converts the five arguments of the new-vehicle details screen into a Bundle or SavedStateHandle
 * and back, with the writers and readers sharing the same string keys. vehicleData, vrn and
 * isFirstVehicle are required, so the readers throw IllegalArgumentException when any of them is
 * missing or null. skipDialog falls back to false and popToDestination to 0. vehicleData is stored
 * as a Parcelable when VehicleData implements that interface, otherwise as a Serializable,
 * otherwise the call throws UnsupportedOperationException.
 */
package com.welrivex.yourparkingspace.app.presentation.common.vehicle.newVehicle

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.welrivex.yourparkingspace.domain.models.VehicleData
import java.io.Serializable

/**
 * The defaults here match the fallbacks that fromBundle and fromSavedStateHandle use when a key is
 * absent, so leaving an optional argument out gives the same values on both sides.
 */
data class NewVehicleDetailsFragmentArgs(
    val vehicleData: VehicleData,
    val vrn: String,
    val isFirstVehicle: Boolean,
    val skipDialog: Boolean = false,
    val popToDestination: Int = 0
) : NavArgs {

  @Suppress("CyclomaticComplexMethod")
  fun toBundle(): Bundle {
    val result = Bundle()
    when {
      // The checks run on the declared VehicleData class rather than the runtime object, and
      // Parcelable is tested first, so a type implementing both interfaces is always written as a
      // Parcelable.
      Parcelable::class.java.isAssignableFrom(VehicleData::class.java) -> {
        result.putParcelable("vehicleData", this.vehicleData as Parcelable)
      }

      Serializable::class.java.isAssignableFrom(VehicleData::class.java) -> {
        result.putSerializable("vehicleData", this.vehicleData as Serializable)
      }

      else -> throw UnsupportedOperationException(VehicleData::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
    }
    // These key strings must stay identical to the ones fromBundle reads; otherwise a required
    // value is reported as missing.
    result.putString("vrn", this.vrn)
    result.putBoolean("isFirstVehicle", this.isFirstVehicle)
    result.putBoolean("skipDialog", this.skipDialog)
    result.putInt("popToDestination", this.popToDestination)
    return result
  }

  @Suppress("CyclomaticComplexMethod")
  fun toSavedStateHandle(): SavedStateHandle {
    // Unlike toBundle, the values are stored as objects in the handle, so the Boolean and Int
    // fields are boxed.
    val result = SavedStateHandle()
    when {
      Parcelable::class.java.isAssignableFrom(VehicleData::class.java) -> {
        result["vehicleData"] = this.vehicleData as Parcelable
      }

      Serializable::class.java.isAssignableFrom(VehicleData::class.java) -> {
        result["vehicleData"] = this.vehicleData as Serializable
      }

      else -> throw UnsupportedOperationException(VehicleData::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
    }
    result["vrn"] = this.vrn
    result["isFirstVehicle"] = this.isFirstVehicle
    result["skipDialog"] = this.skipDialog
    result["popToDestination"] = this.popToDestination
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): NewVehicleDetailsFragmentArgs {
      // The class loader is set before any read, so a custom Parcelable stored under vehicleData
      // can be instantiated from this app's classes when the bundle is unparceled.
      bundle.setClassLoader(NewVehicleDetailsFragmentArgs::class.java.classLoader)
      val __vehicleData : VehicleData?
      if (bundle.containsKey("vehicleData")) {
        if (Parcelable::class.java.isAssignableFrom(VehicleData::class.java) ||
            Serializable::class.java.isAssignableFrom(VehicleData::class.java)) {
          // The untyped get covers both storage forms; a value of another type fails the cast with
          // a ClassCastException rather than the IllegalArgumentException below.
          __vehicleData = bundle.get("vehicleData") as VehicleData?
        } else {
          throw UnsupportedOperationException(VehicleData::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // A key that is present but mapped to null is treated like a missing required argument.
        if (__vehicleData == null) {
          throw IllegalArgumentException("Argument \"vehicleData\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"vehicleData\" is missing and does not have an android:defaultValue")
      }
      val __vrn : String?
      if (bundle.containsKey("vrn")) {
        __vrn = bundle.getString("vrn")
        if (__vrn == null) {
          throw IllegalArgumentException("Argument \"vrn\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"vrn\" is missing and does not have an android:defaultValue")
      }
      // There is no null check because getBoolean returns a primitive; a non-boolean value under
      // this key reads as false.
      val __isFirstVehicle : Boolean
      if (bundle.containsKey("isFirstVehicle")) {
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
      if (bundle.containsKey("popToDestination")) {
        // getInt returns 0 when the key holds a non-int value, which equals the default used when
        // the key is absent.
        __popToDestination = bundle.getInt("popToDestination")
      } else {
        __popToDestination = 0
      }
      return NewVehicleDetailsFragmentArgs(__vehicleData, __vrn, __isFirstVehicle, __skipDialog,
          __popToDestination)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): NewVehicleDetailsFragmentArgs {
      // The handle keeps values as objects, so no class loader step is needed before reading.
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
        __vrn = savedStateHandle["vrn"]
        if (__vrn == null) {
          throw IllegalArgumentException("Argument \"vrn\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"vrn\" is missing and does not have an android:defaultValue")
      }
      // The typed get can return null, so the primitives are read as nullable and checked. For
      // example, a missing isFirstVehicle key throws, and a present but null value also throws.
      val __isFirstVehicle : Boolean?
      if (savedStateHandle.contains("isFirstVehicle")) {
        __isFirstVehicle = savedStateHandle["isFirstVehicle"]
        if (__isFirstVehicle == null) {
          throw IllegalArgumentException("Argument \"isFirstVehicle\" of type boolean does not support null values")
        }
      } else {
        throw IllegalArgumentException("Required argument \"isFirstVehicle\" is missing and does not have an android:defaultValue")
      }
      val __skipDialog : Boolean?
      if (savedStateHandle.contains("skipDialog")) {
        __skipDialog = savedStateHandle["skipDialog"]
        if (__skipDialog == null) {
          throw IllegalArgumentException("Argument \"skipDialog\" of type boolean does not support null values")
        }
      } else {
        __skipDialog = false
      }
      val __popToDestination : Int?
      if (savedStateHandle.contains("popToDestination")) {
        // An absent key gives 0, and a key present with null throws. That stricter handling
        // differs from fromBundle.
        __popToDestination = savedStateHandle["popToDestination"]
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
