/*
 * Builds navigation actions from the drive screen to the new-vehicle and existing-vehicle detail
 * destinations. Each companion factory returns NavDirections: actionId names the navigation
 * action, and arguments packs the fields into a Bundle under fixed string keys. The receiving
 * destination must read those keys with the same names and types. The Bundle is rebuilt on each
 * read of arguments, so changes to a returned Bundle are not kept.
 */
package com.welrivex.yourparkingspace.app.presentation.drive

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.welrivex.yourparkingspace.app.R
import com.welrivex.yourparkingspace.domain.models.Vehicle
import com.welrivex.yourparkingspace.domain.models.VehicleData
import java.io.Serializable

class DriveFragmentDirections private constructor() {
  companion object {
    fun toNewVehicleDetails(
      vehicleData: VehicleData,
      vrn: String,
      isFirstVehicle: Boolean,
      popToDestination: Int,
    ): NavDirections = ToNewVehicleDetails(
        vehicleData,
        vrn,
        isFirstVehicle,
        popToDestination
    )

    fun toExistingVehicleDetails(vehicleData: Vehicle): NavDirections = ToExistingVehicleDetails(vehicleData)
  }

  data class ToNewVehicleDetails(
    val vehicleData: VehicleData,
    val vrn: String,
    val isFirstVehicle: Boolean,
    val popToDestination: Int,
  ) : NavDirections {
    override val actionId: Int

    override val arguments: Bundle
      get() {
        val result = Bundle()
        // The check uses the declared class, not the runtime object. VehicleData is stored as
        // Parcelable if that class implements it, otherwise as Serializable, and if it implements
        // neither, every read of arguments throws UnsupportedOperationException.
        if (Parcelable::class.java.isAssignableFrom(VehicleData::class.java)) {
          result.putParcelable("vehicleData", this.vehicleData as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(VehicleData::class.java)) {
          result.putSerializable("vehicleData", this.vehicleData as Serializable)
        } else {
          throw UnsupportedOperationException(VehicleData::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }
        result.putString("vrn", this.vrn)
        result.putBoolean("isFirstVehicle", this.isFirstVehicle)
        result.putInt("popToDestination", this.popToDestination)
        return result
      }

    init {
      // actionId is set once here and is the same for every instance, so equality of two
      // directions depends only on their constructor fields.
      this.actionId = R.id.toNewVehicleDetails
    }
  }

  data class ToExistingVehicleDetails(
    val vehicleData: Vehicle,
  ) : NavDirections {
    override val actionId: Int

    override val arguments: Bundle
      get() {
        val result = Bundle()
        // This action reuses the key "vehicleData", but it carries a Vehicle rather than a
        // VehicleData, so its destination must read that key as a Vehicle.
        if (Parcelable::class.java.isAssignableFrom(Vehicle::class.java)) {
          result.putParcelable("vehicleData", this.vehicleData as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(Vehicle::class.java)) {
          result.putSerializable("vehicleData", this.vehicleData as Serializable)
        } else {
          throw UnsupportedOperationException(Vehicle::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }

    init {
      this.actionId = R.id.toExistingVehicleDetails
    }
  }
}
