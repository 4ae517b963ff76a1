/*
 * Carries the three navigation arguments for the existing-vehicle details screen and converts them
 * to and from a Bundle or a SavedStateHandle. The two writers store values under the keys
 * "vehicleData", "fromAccount" and "popToDestination", and the two companion readers look up those
 * same keys, so a key renamed in one method must be renamed in all four. vehicleData and
 * fromAccount are required; popToDestination falls back to 0 when absent. Vehicle must be
 * Parcelable or Serializable, and this is checked by reflection on every call rather than once.
 */
package com.welrivex.yourparkingspace.app.presentation.common.vehicle.existing

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.welrivex.yourparkingspace.domain.models.Vehicle
import java.io.Serializable

data class ExistingVehicleDetailsFragmentArgs(
    val vehicleData: Vehicle,
    val fromAccount: Boolean,
    val popToDestination: Int = 0
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        // Parcelable is tested before Serializable, so a Vehicle implementing both is always
        // stored as Parcelable.
        if (Parcelable::class.java.isAssignableFrom(Vehicle::class.java)) {
            result.putParcelable("vehicleData", this.vehicleData as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(Vehicle::class.java)) {
            result.putSerializable("vehicleData", this.vehicleData as Serializable)
        } else {
            // Reached only if Vehicle implements neither interface, so the failure shows up at
            // navigation time, not at build time.
            throw UnsupportedOperationException(Vehicle::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        result.putBoolean("fromAccount", this.fromAccount)
        // Written even when it holds the default 0, so a reader always finds the key.
        result.putInt("popToDestination", this.popToDestination)
        return result
    }

    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        if (Parcelable::class.java.isAssignableFrom(Vehicle::class.java)) {
            // Uses the same branch order as toBundle so both containers hold the vehicle in the
            // same form.
            result.set("vehicleData", this.vehicleData as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(Vehicle::class.java)) {
            result.set("vehicleData", this.vehicleData as Serializable)
        } else {
            throw UnsupportedOperationException(Vehicle::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        result.set("fromAccount", this.fromAccount)
        result.set("popToDestination", this.popToDestination)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ExistingVehicleDetailsFragmentArgs {
            // The bundle's class loader is set before any read so that the stored Vehicle can be
            // rebuilt with this app's classes.
            bundle.classLoader = ExistingVehicleDetailsFragmentArgs::class.java.classLoader
            val __vehicleData : Vehicle?
            if (bundle.containsKey("vehicleData")) {
                if (Parcelable::class.java.isAssignableFrom(Vehicle::class.java) ||
                        Serializable::class.java.isAssignableFrom(Vehicle::class.java)) {
                    // The cast is nullable so that a key stored with a null value reaches the null
                    // check below instead of failing here; a stored value of another type throws
                    // ClassCastException.
                    __vehicleData = bundle.get("vehicleData") as Vehicle?
                } else {
                    throw UnsupportedOperationException(Vehicle::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                // A present key holding null is rejected just like a missing key, because the
                // constructor takes a non-null Vehicle.
                if(__vehicleData == null) {
                    throw IllegalArgumentException("Argument \"vehicleData\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"vehicleData\" is missing and does not have an android:defaultValue")
            }
            val __fromAccount : Boolean
            // The containsKey test is needed because getBoolean returns false for a missing key,
            // which would silently turn a missing required argument into false.
            if (bundle.containsKey("fromAccount")) {
                __fromAccount = bundle.getBoolean("fromAccount")
            } else {
                throw
                        IllegalArgumentException("Required argument \"fromAccount\" is missing and does not have an android:defaultValue")
            }
            val __popToDestination : Int
            if (bundle.containsKey("popToDestination")) {
                __popToDestination =
                        bundle.getInt("popToDestination")
            } else {
                // Matches the constructor default, so a bundle built without this key gives the
                // same result as omitting the argument.
                __popToDestination = 0
            }
            return ExistingVehicleDetailsFragmentArgs(__vehicleData, __fromAccount,
                    __popToDestination)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): ExistingVehicleDetailsFragmentArgs {
            val __vehicleData : Vehicle?
            if (savedStateHandle.contains("vehicleData")) {
                if (Parcelable::class.java.isAssignableFrom(Vehicle::class.java) ||
                        Serializable::class.java.isAssignableFrom(Vehicle::class.java)) {
                    // The handle returns an untyped value, so the same nullable cast and null
                    // check as the Bundle path apply here.
                    __vehicleData = savedStateHandle.get("vehicleData") as Vehicle?
                } else {
                    throw UnsupportedOperationException(Vehicle::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                if(__vehicleData == null) {
                    throw IllegalArgumentException("Argument \"vehicleData\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"vehicleData\" is missing and does not have an android:defaultValue")
            }
            val __fromAccount : Boolean?
            if (savedStateHandle.contains("fromAccount")) {
                // Values in the handle are boxed, so unlike getBoolean this read can yield null
                // and needs the explicit check below.
                __fromAccount = savedStateHandle["fromAccount"]
                if (__fromAccount == null) {
                    throw IllegalArgumentException("Argument \"fromAccount\" of type boolean does not support null values")
                }
            } else {
                throw
                        IllegalArgumentException("Required argument \"fromAccount\" is missing and does not have an android:defaultValue")
            }
            val __popToDestination : Int?
            if (savedStateHandle.contains("popToDestination")) {
                // For example, an absent key gives 0, while a present key mapped to null throws
                // instead of defaulting.
                __popToDestination = savedStateHandle["popToDestination"]
                if (__popToDestination == null) {
                    throw IllegalArgumentException("Argument \"popToDestination\" of type integer does not support null values")
                }
            } else {
                __popToDestination = 0
            }
            return ExistingVehicleDetailsFragmentArgs(__vehicleData, __fromAccount,
                    __popToDestination)
        }
    }
}
