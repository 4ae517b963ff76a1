/*
 * Defines the navigation actions that leave the vehicle list screen. Each nested data class pairs
 * an action id with a Bundle of arguments, and that Bundle is rebuilt on every read of
 * `arguments`. Callers create actions through the companion factories, because the outer class has
 * a private constructor.
 */
package com.welrivex.yourparkingspace.app.presentation.account.myVehicles

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.welrivex.yourparkingspace.app.R
import com.welrivex.yourparkingspace.domain.models.Vehicle
import java.io.Serializable

class MyVehiclesFragmentDirections private constructor() {
    data class ToAddNewVehicle(
        val popToDestinationId: Int,
        val existingVehicles: Array<Vehicle>,
        val fromAccount: Boolean = true,
        val skipDialog: Boolean = false
    ) : NavDirections {
        override val actionId: Int
            get() = R.id.toAddNewVehicle
        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putInt("popToDestinationId", this.popToDestinationId)
                result.putBoolean("fromAccount", this.fromAccount)
                result.putBoolean("skipDialog", this.skipDialog)
                // The vehicle array is stored under its own key next to the scalar flags, so the
                // destination must read it back under the same key.
                result.putParcelableArray("existingVehicles", this.existingVehicles)
                return result
            }
    }

    data class ToVehicleDetails(
        val vehicle: Vehicle
    ) : NavDirections {
        override val actionId: Int
            get() = R.id.toVehicleDetails
        override val arguments: Bundle
            get() {
                val result = Bundle()
                // The type is checked at runtime, and Parcelable is preferred over Serializable.
                // If Vehicle implements neither, the exception is thrown only when `arguments` is
                // read, not when the action is built.
                if (Parcelable::class.java.isAssignableFrom(Vehicle::class.java)) {
                    result.putParcelable("vehicle", this.vehicle as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(Vehicle::class.java)) {
                    result.putSerializable("vehicle", this.vehicle as Serializable)
                } else {
                    throw UnsupportedOperationException(Vehicle::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                return result
            }
    }

    companion object {
        /**
         * These defaults match the data class, so `toAddNewVehicle(id, vehicles)` produces
         * `fromAccount = true` and `skipDialog = false`.
         */
        fun toAddNewVehicle(
            popToDestinationId: Int,
            existingVehicles: Array<Vehicle>,
            fromAccount: Boolean = true,
            skipDialog: Boolean = false
        ): NavDirections = ToAddNewVehicle(popToDestinationId, existingVehicles, fromAccount,
                skipDialog)

        fun toVehicleDetails(vehicle: Vehicle): NavDirections = ToVehicleDetails(vehicle)
    }
}
