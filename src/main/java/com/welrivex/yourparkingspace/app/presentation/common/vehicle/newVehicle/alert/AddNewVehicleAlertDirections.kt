/*
 * Builds the navigation action that opens the new-vehicle details destination and packs its four
 * arguments into a Bundle under fixed string keys. Callers only reach the private data class
 * through the companion factory, which hands it back typed as plain NavDirections. The Bundle is
 * built anew each time arguments is read.
 */
package com.welrivex.yourparkingspace.app.presentation.common.vehicle.newVehicle.alert

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.welrivex.yourparkingspace.domain.models.VehicleData
import java.io.Serializable
import com.welrivex.yourparkingspace.R

class AddNewVehicleAlertDirections private constructor() {
  private data class ToNewVehicleDetails(
    private val vehicleData: VehicleData,
    private val vrn: String,
    private val isFirstVehicle: Boolean,
    private val popToDestination: Int
  ) : NavDirections {
    override val actionId: Int = R.id.toNewVehicleDetails

    override val arguments: Bundle
      get() {
        val result = Bundle()
        // VehicleData is checked as Parcelable first, then as Serializable. If it is neither, the
        // exception is thrown only when arguments is read during navigation, not when the
        // directions object is created.
        if (Parcelable::class.java.isAssignableFrom(VehicleData::class.java)) {
          result.putParcelable("vehicleData", vehicleData as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(VehicleData::class.java)) {
          result.putSerializable("vehicleData", vehicleData as Serializable)
        } else {
          throw UnsupportedOperationException(VehicleData::class.java.getName() +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // The key strings here must match the argument names the receiving side reads, because
        // nothing ties them together at compile time.
        result.putString("vrn", this.vrn)
        result.putBoolean("isFirstVehicle", this.isFirstVehicle)
        result.putInt("popToDestination", this.popToDestination)
        return result
      }
  }

  companion object {
    fun toNewVehicleDetails(
      vehicleData: VehicleData,
      vrn: String,
      isFirstVehicle: Boolean,
      popToDestination: Int
    ): NavDirections = ToNewVehicleDetails(vehicleData,
        vrn,
        isFirstVehicle,
        popToDestination
        )
  }
}
