/*
 * Carries the arguments for an existing-vehicle details destination and converts them to and from
 * a Bundle or a SavedStateHandle under the fixed keys "vehicleData", "fromAccount" and
 * "popToDestination". vehicleData and fromAccount are required when reading, and a missing or null
 * value throws IllegalArgumentException. popToDestination is optional and defaults to 0. The to*
 * and from* methods use matching keys, so a value written by toBundle can be read back by
 * fromBundle.
 */
package com.welrivex.yourparkingspace.app.presentation.common.vehicle.existingVehicle

import android.os.Bundle
import android.os.Parcelable

import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

import com.welrivex.yourparkingspace.domain.models.Vehicle

import java.io.Serializable

data class ExistingVehicleDetailsFragmentArgs
    (val vehicleData: Vehicle, val fromAccount: Boolean, val popToDestination: Int = 0) :
    NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        // The check is on Vehicle's declared class, not the instance, so every call takes the same
        // branch. Parcelable is preferred over Serializable.
        if (Parcelable::class.java.isAssignableFrom(Vehicle::class.java)) {
            result.putParcelable("vehicleData", this.vehicleData)
        } else {
            if (!Serializable::class.java.isAssignableFrom(Vehicle::class.java)) {
                throw UnsupportedOperationException(
                    Vehicle::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
                )
            }

            // This branch is reached only if Vehicle is Serializable, so the cast cannot fail
            // here.
            result.putSerializable("vehicleData", this.vehicleData as Serializable)
        }

        result.putBoolean("fromAccount", this.fromAccount)
        result.putInt("popToDestination", this.popToDestination)
        return result
    }

    // Mirrors toBundle with the same keys and the same Parcelable-then-Serializable choice, so
    // fromSavedStateHandle can read the result.
    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        if (Parcelable::class.java.isAssignableFrom(Vehicle::class.java)) {
            result.set("vehicleData", this.vehicleData)
        } else {
            if (!Serializable::class.java.isAssignableFrom(Vehicle::class.java)) {
                throw UnsupportedOperationException(
                    Vehicle::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
                )
            }

            result.set("vehicleData", this.vehicleData as Serializable)
        }

        result.set("fromAccount", this.fromAccount)
        result.set("popToDestination", this.popToDestination)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ExistingVehicleDetailsFragmentArgs {
            // Setting the class loader lets a Parcelable Vehicle be unmarshalled with this app's
            // classes instead of the framework's default loader.
            bundle.classLoader = ExistingVehicleDetailsFragmentArgs::class.java.classLoader

            val vehicleDataX: Vehicle?
            if (bundle.containsKey("vehicleData")) {
                if (!Parcelable::class.java.isAssignableFrom(Vehicle::class.java) && !Serializable::class.java.isAssignableFrom(
                        Vehicle::class.java
                    )
                ) {
                    throw UnsupportedOperationException(Vehicle::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }

                // A key that is present but holds null is rejected just like a missing key, so
                // vehicleDataX is non-null below.
                vehicleDataX = bundle.get("vehicleData") as Vehicle?
                if (vehicleDataX == null) {
                    throw IllegalArgumentException("Argument \"vehicleData\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"vehicleData\" is missing and does not have an android:defaultValue")
            }

            val fromAccountX: Boolean
            // getBoolean returns false for a missing key, so containsKey is checked first to make
            // fromAccount truly required.
            if (bundle.containsKey("fromAccount")) {
                fromAccountX = bundle.getBoolean("fromAccount")
            } else {
                throw IllegalArgumentException("Required argument \"fromAccount\" is missing and does not have an android:defaultValue")
            }

            // For example, a bundle holding only vehicleData and fromAccount yields
            // popToDestination 0.
            val popToDestinationX: Int = if (bundle.containsKey("popToDestination")) bundle.getInt("popToDestination") else 0
            return ExistingVehicleDetailsFragmentArgs(vehicleDataX, fromAccountX, popToDestinationX)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): ExistingVehicleDetailsFragmentArgs {
            val vehicleDataX: Vehicle?
            if (savedStateHandle.contains("vehicleData")) {
                if (!Parcelable::class.java.isAssignableFrom(Vehicle::class.java) && !Serializable::class.java.isAssignableFrom(Vehicle::class.java)) {
                    throw UnsupportedOperationException(Vehicle::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }

                vehicleDataX = savedStateHandle.get<Vehicle>("vehicleData")
                if (vehicleDataX == null) {
                    throw IllegalArgumentException("Argument \"vehicleData\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"vehicleData\" is missing and does not have an android:defaultValue")
            }

            val fromAccountX: Boolean
            if (savedStateHandle.contains("fromAccount")) {
                // SavedStateHandle returns boxed values, so a stored null must be caught
                // explicitly rather than read as false.
                val fromAccountXX = savedStateHandle.get<Boolean>("fromAccount")
                if (fromAccountXX == null) {
                    throw IllegalArgumentException("Argument \"fromAccount\" of type boolean does not support null values")
                }

                fromAccountX = fromAccountXX
            } else {
                throw IllegalArgumentException("Required argument \"fromAccount\" is missing and does not have an android:defaultValue")
            }

            // An absent key yields 0, but a key that is present with a null value throws instead
            // of falling back to the default.
            val popToDestinationX: Int = if (savedStateHandle.contains("popToDestination")) {
                val popToDestinationXX = savedStateHandle.get<Int>("popToDestination")
                popToDestinationXX
                    ?: throw IllegalArgumentException("Argument \"popToDestination\" of type integer does not support null values")
            } else {
                0
            }

            return ExistingVehicleDetailsFragmentArgs(vehicleDataX, fromAccountX, popToDestinationX)
        }
    }
}
