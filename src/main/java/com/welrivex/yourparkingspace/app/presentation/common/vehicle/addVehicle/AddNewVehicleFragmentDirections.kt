/*
 * Defines the navigation actions that lead out of the add-vehicle screen. Each nested data class
 * pairs a destination action id with the values that destination needs, and packs them into a
 * Bundle whenever arguments is read. The companion functions are the entry points and return these
 * instances typed as NavDirections; the outer class has only a private constructor and is never
 * instantiated.
 */
package com.welrivex.yourparkingspace.app.presentation.common.vehicle.addVehicle

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.welrivex.yourparkingspace.R
import com.welrivex.yourparkingspace.domain.models.Vehicle
import com.welrivex.yourparkingspace.domain.models.VehicleData
import java.io.Serializable

class AddNewVehicleFragmentDirections private constructor() {
  data class ToNewVehicleDetails(
    val vehicleData: VehicleData,
    val vrn: String,
    val isFirstVehicle: Boolean,
    val skipDialog: Boolean,
    val popToDestination: Int
  ) : NavDirections {
    override val actionId: Int = R.id.toNewVehicleDetails

    override val arguments: Bundle
      /**
       * The getter builds a new Bundle on every read, so changes to a returned Bundle are not
       * kept.
       */
      @Suppress("CHECKRESULT")
      get() {
        val result = Bundle()
        // The storage form is chosen at runtime from the class. If VehicleData is neither
        // Parcelable nor Serializable, nothing fails when the object is built, but reading
        // arguments throws.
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
        return result
      }
  }

  /**
   * Here vehicleData is a Vehicle rather than a VehicleData, yet it is stored under the same
   * "vehicleData" key, so the receiving screen must read it as a Vehicle.
   */
  data class ToExistingVehicleDetails(
    val vehicleData: com.welrivex.yourparkingspace.domain.models.Vehicle,
    val fromAccount: Boolean,
    val popToDestination: Int
  ) : NavDirections {
    override val actionId: Int = R.id.toExistingVehicleDetails

    override val arguments: Bundle
      @Suppress("CHECKRESULT")
      get() {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(Vehicle::class.java)) {
          result.putParcelable("vehicleData", this.vehicleData as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(Vehicle::class.java)) {
          result.putSerializable("vehicleData", this.vehicleData as Serializable)
        } else {
          throw UnsupportedOperationException(Vehicle::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        result.putBoolean("fromAccount", this.fromAccount)
        result.putInt("popToDestination", this.popToDestination)
        return result
      }
  }

  companion object {
    /**
     * popToDestination is passed through as an Int and goes into the Bundle unchanged.
     */
    fun toNewVehicleDetails(
      vehicleData: VehicleData,
      vrn: String,
      isFirstVehicle: Boolean,
      skipDialog: Boolean,
      popToDestination: Int
    ): NavDirections = ToNewVehicleDetails(vehicleData, vrn, isFirstVehicle, skipDialog,
        popToDestination)

    fun toExistingVehicleDetails(
      vehicleData: com.welrivex.yourparkingspace.domain.models.Vehicle,
      fromAccount: Boolean,
      popToDestination: Int
    ): NavDirections = ToExistingVehicleDetails(vehicleData, fromAccount, popToDestination)
  }
}
