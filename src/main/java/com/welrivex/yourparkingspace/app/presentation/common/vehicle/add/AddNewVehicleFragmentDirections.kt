/*
 * Builds the two navigation actions that leave the add-vehicle screen: one goes to the details of
 * a new vehicle, the other to the details of an existing Vehicle. Each action is a data class that
 * pairs a fixed action id with a getArguments bundle. The companion functions only construct these
 * actions and return them typed as NavDirections. Because the constructor is private, the outer
 * class is only a namespace and is never instantiated.
 */
package com.welrivex.yourparkingspace.app.presentation.common.vehicle.add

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

        /**
         * How vehicleData is stored is decided at runtime from its class, trying Parcelable first
         * and then Serializable. If VehicleData is neither, the exception is thrown when the
         * arguments are requested, not when the action is created.
         */
        override fun getArguments(): Bundle {
            val result = Bundle()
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
            // These keys, including "popToDestination" and "vrn", must match the names the
            // destination screen reads.
            result.putInt("popToDestination", this.popToDestination)
            return result
        }
    }

    data class ToExistingVehicleDetails(
        val vehicleData: Vehicle,
        val fromAccount: Boolean,
        val popToDestination: Int
    ) : NavDirections {
        override val actionId: Int = R.id.toExistingVehicleDetails

        override fun getArguments(): Bundle {
            val result = Bundle()
            // Vehicle is Parcelable, since the args class stores it with putParcelableArray, so
            // this first branch is the one taken.
            if (Parcelable::class.java.isAssignableFrom(Vehicle::class.java)) {
                result.putParcelable("vehicleData", this.vehicleData as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(Vehicle::class.java)) {
                result.putSerializable("vehicleData", this.vehicleData as Serializable)
            } else {
                throw UnsupportedOperationException("${Vehicle::class.java.name} must implement Parcelable or Serializable or must be an Enum.")
            }
            result.putBoolean("fromAccount", this.fromAccount)
            result.putInt("popToDestination", this.popToDestination)
            return result
        }
    }

    companion object {
        /**
         * The result is typed as NavDirections, so callers see only the action id and the
         * arguments bundle. Being a data class, two actions built from equal values compare equal.
         */
        fun toNewVehicleDetails(
            vehicleData: VehicleData,
            vrn: String,
            isFirstVehicle: Boolean,
            skipDialog: Boolean,
            popToDestination: Int
        ): NavDirections = ToNewVehicleDetails(
            vehicleData,
            vrn,
            isFirstVehicle,
            skipDialog,
            popToDestination
        )

        fun toExistingVehicleDetails(
            vehicleData: Vehicle,
            fromAccount: Boolean,
            popToDestination: Int
        ): NavDirections = ToExistingVehicleDetails(vehicleData, fromAccount, popToDestination)
    }
}
