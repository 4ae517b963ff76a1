/*
 * Defines typed navigation actions for the drive screens. The companion's factory functions return
 * NavDirections whose actionId comes from ActionIds. Each action builds a fresh arguments Bundle
 * every time it is read. Object values are stored as Parcelable or Serializable, whichever their
 * class implements, checked at runtime; a class implementing neither makes the getter throw.
 */
package com.welrivex.yourparkingspace.app.presentation.drive

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.welrivex.yourparkingspace.domain.models.Vehicle
import com.welrivex.yourparkingspace.domain.models.VehicleData
import java.io.Serializable
import unnamed.ActionIds

/**
 * The private constructor means this class is never instantiated; only its companion and nested
 * classes are used.
 */
class DriveDirections private constructor() {
  companion object {
    fun toExistingVehicleDetails(vehicleData: Vehicle): NavDirections = ToExistingVehicleDetails(vehicleData)
    fun toNewVehicleAlert(vehicleData: VehicleData, vrn: String, isFirstVehicle: Boolean, popToDestination: Int): NavDirections = ToNewVehicleAlert(vehicleData, vrn, isFirstVehicle, popToDestination)
  }

  data class ToExistingVehicleDetails(val vehicleData: Vehicle): NavDirections {
    override val actionId: Int = ActionIds.toExistingVehicleDetails
    override val arguments: Bundle
      get() {
        val result = Bundle()
        // Parcelable is checked first, so a type implementing both is stored as Parcelable under
        // "vehicleData"; the destination must read it with that key and the matching getter.
        if (Parcelable::class.java.isAssignableFrom(Vehicle::class.java)) {
          result.putParcelable("vehicleData", this.vehicleData as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(Vehicle::class.java)) {
          result.putSerializable("vehicleData", this.vehicleData as Serializable)
        } else {
          // Reached only if Vehicle implements neither interface; the exception appears when
          // arguments is read during navigation, not when the action is created.
          throw UnsupportedOperationException(Vehicle::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  data class ToNewVehicleAlert(
    val vehicleData: VehicleData,
    val vrn: String,
    val isFirstVehicle: Boolean,
    val popToDestination: Int
  ) : NavDirections {
    override val actionId: Int = ActionIds.toNewVehicleAlert
    override val arguments: Bundle
      get() {
        val result = Bundle()
        // Same selection as for Vehicle, applied to VehicleData under the same "vehicleData" key.
        if (Parcelable::class.java.isAssignableFrom(VehicleData::class.java)) {
          result.putParcelable("vehicleData", this.vehicleData as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(VehicleData::class.java)) {
          result.putSerializable("vehicleData", this.vehicleData as Serializable)
        } else {
          throw UnsupportedOperationException(VehicleData::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // Plain values are written under their property names, and popToDestination is passed
        // through unchanged as an Int.
        result.putString("vrn", this.vrn)
        result.putBoolean("isFirstVehicle", this.isFirstVehicle)
        result.putInt("popToDestination", this.popToDestination)
        return result
      }
  }
}
