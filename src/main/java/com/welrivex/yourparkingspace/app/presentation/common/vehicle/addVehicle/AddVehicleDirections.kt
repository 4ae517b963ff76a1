/*
 * Builds the two navigation actions that leave the add-vehicle screen. Each is a data class
 * implementing NavDirections that pairs a destination id with an argument Bundle. The companion
 * functions are what the fragment calls, and they return the plain NavDirections type. The Bundle
 * keys written here must match the argument names declared by the target destinations, or the
 * receiving screen will not find its values.
 */
package com.welrivex.yourparkingspace.app.presentation.common.vehicle.addVehicle

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.welrivex.yourparkingspace.R
import com.welrivex.yourparkingspace.domain.models.Vehicle
import com.welrivex.yourparkingspace.domain.models.VehicleData
import java.io.Serializable

class AddVehicleDirections {
  data class ToExistingVehicleDetails(
    val vehicleData: Vehicle,
    val fromAccount: Boolean,
    val popToDestination: Int
  ) : NavDirections {
    override val actionId: Int = R.id.toExistingVehicleDetails

    override val arguments: Bundle
      get() {
        val result = Bundle()
        // The check is on the declared class, not the instance: Vehicle is stored as Parcelable if
        // it implements that interface, otherwise as Serializable. A type implementing neither
        // makes every read of arguments throw, while construction still succeeds.
        if (Parcelable::class.java.isAssignableFrom(Vehicle::class.java)) {
          result.putParcelable("vehicleData", this.vehicleData as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(Vehicle::class.java)) {
          result.putSerializable("vehicleData", this.vehicleData as Serializable)
        } else {
          throw UnsupportedOperationException(Vehicle::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // No skipDialog is passed on this route. The value is stored under popToDestination,
        // although the fragment's own argument is named popToDestinationId.
        result.putBoolean("fromAccount", this.fromAccount)
        result.putInt("popToDestination", this.popToDestination)
        return result}
  }

  data class ToNewVehicleDetails(
    val vehicleData: VehicleData,
    val vrn: String,
    val isFirstVehicle: Boolean,
    val skipDialog: Boolean,
    val popToDestination: Int
  ) : NavDirections {
    override val actionId: Int = R.id.toNewVehicleDetails

    /**
     * A getter, so every access builds a fresh Bundle from the current field values.
     */
    override val arguments: Bundle
      get() {
        val result = Bundle()
        // Same Parcelable-then-Serializable choice as above, applied to VehicleData.
        if (Parcelable::class.java.isAssignableFrom(VehicleData::class.java)) {
          result.putParcelable("vehicleData", this.vehicleData as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(VehicleData::class.java)) {
          result.putSerializable("vehicleData", this.vehicleData as Serializable)
        } else {
          throw UnsupportedOperationException(VehicleData::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        result.putString("vrn", this.vrn)
        result.putBoolean("isFirstVehicle", this.isFirstVehicle)
        result.putBoolean("skipDialog", this.skipDialog)
        result.putInt("popToDestination", this.popToDestination)
        return result}
  }

  companion object {
    /**
     * Returning NavDirections keeps the concrete data class out of the caller's type.
     */
    fun toExistingVehicleDetails(
      vehicleData: Vehicle,
      fromAccount: Boolean,
      popToDestination: Int
    ): NavDirections = ToExistingVehicleDetails(vehicleData,fromAccount,popToDestination)

    fun toNewVehicleDetails(
      vehicleData: VehicleData,
      vrn: String,
      isFirstVehicle: Boolean,
      skipDialog: Boolean,
      popToDestination: Int
    ): NavDirections = ToNewVehicleDetails(vehicleData,vrn,isFirstVehicle,skipDialog,popToDestination)
  }
}
