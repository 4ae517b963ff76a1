/*
 * Carries the four arguments the add-vehicle screen needs, and converts them to and from the two
 * containers that navigation uses: a Bundle and a SavedStateHandle. toBundle pairs with
 * fromBundle, and toSavedStateHandle pairs with fromSavedStateHandle, all using the same four
 * string keys, so a reader finds values only under the key names the writer used. Every argument
 * is required. Both readers check the keys in declaration order and throw IllegalArgumentException
 * at the first missing key or null value.
 */
package com.welrivex.yourparkingspace.app.presentation.common.vehicle.add

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.welrivex.yourparkingspace.domain.models.Vehicle

/**
 * Args for displaying the [AddNewVehicleFragment]
 */
data class AddNewVehicleFragmentArgs(
    val popToDestinationId: Int,
    val skipDialog: Boolean,
    val fromAccount: Boolean,
    @Suppress("ArrayInDataClass")
    val existingVehicles: Array<Vehicle>,
) : NavArgs {
    /**
     * The vehicles go in with putParcelableArray, which only compiles because Vehicle is
     * Parcelable; fromBundle reads them back under the same key and casts each element.
     */
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putInt("popToDestinationId", this.popToDestinationId)
        result.putBoolean("skipDialog", this.skipDialog)
        result.putBoolean("fromAccount", this.fromAccount)
        result.putParcelableArray("existingVehicles", this.existingVehicles)
        return result
    }

    /**
     * The values are stored under the same keys as in toBundle, with the vehicle array placed as
     * is; fromSavedStateHandle reads that entry back as an Array of Parcelable.
     */
    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result.set("popToDestinationId", this.popToDestinationId)
        result.set("skipDialog", this.skipDialog)
        result.set("fromAccount", this.fromAccount)
        result.set("existingVehicles", this.existingVehicles)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): AddNewVehicleFragmentArgs {
            // The Bundle gets this class's loader so that the Vehicle elements, which are app
            // classes, can be resolved when the array is unparcelled.
            bundle.classLoader = AddNewVehicleFragmentArgs::class.java.classLoader
            val __popToDestinationId : Int
            // getInt returns 0 for an absent key, so only this containsKey check tells a missing
            // argument apart from a stored destination id of 0.
            if (bundle.containsKey("popToDestinationId")) {
                __popToDestinationId = bundle.getInt("popToDestinationId")
            } else {
                throw IllegalArgumentException("Required argument \"popToDestinationId\" is missing and does not have an android:defaultValue")
            }
            val __skipDialog : Boolean
            // getBoolean returns false for an absent key, so checking the key is what makes a
            // missing flag an error rather than a silent false.
            if (bundle.containsKey("skipDialog")) {
                __skipDialog = bundle.getBoolean("skipDialog")
            } else {
                throw IllegalArgumentException("Required argument \"skipDialog\" is missing and does not have an android:defaultValue")
            }
            val __fromAccount : Boolean
            if (bundle.containsKey("fromAccount")) {
                __fromAccount = bundle.getBoolean("fromAccount")
            } else {
                throw IllegalArgumentException("Required argument \"fromAccount\" is missing and does not have an android:defaultValue")
            }
            val __existingVehicles : Array<Vehicle>
            if (bundle.containsKey("existingVehicles")) {
                // getParcelableArray yields an array of Parcelable, not of Vehicle, so it is
                // copied element by element with a cast. An empty array gives an empty result, and
                // an element that is not a Vehicle throws ClassCastException.
                val __inExistingVehicles = bundle.getParcelableArray("existingVehicles")
                if (__inExistingVehicles != null) {
                    __existingVehicles = Array(__inExistingVehicles.size){__inExistingVehicles[it] as Vehicle}
                } else {
                    throw IllegalArgumentException("Argument \"existingVehicles\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"existingVehicles\" is missing and does not have an android:defaultValue")
            }
            // Arguments are passed by position, so this order must match the constructor:
            // destination id, skipDialog, fromAccount, vehicles.
            return AddNewVehicleFragmentArgs(__popToDestinationId, __skipDialog, __fromAccount, __existingVehicles)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): AddNewVehicleFragmentArgs {
            // Reading from a SavedStateHandle gives a nullable value, so a key that exists but
            // maps to null is rejected with its own message. After the check, smart casting lets
            // the value reach the non-null constructor parameter.
            val __popToDestinationId : Int?
            if (savedStateHandle.contains("popToDestinationId")) {
                __popToDestinationId = savedStateHandle["popToDestinationId"]
                if (__popToDestinationId == null) {
                    throw IllegalArgumentException("Argument \"popToDestinationId\" of type integer does not support null values")
                }
            } else {
                throw IllegalArgumentException("Required argument \"popToDestinationId\" is missing and does not have an android:defaultValue")
            }
            val __skipDialog : Boolean?
            if (savedStateHandle.contains("skipDialog")) {
                __skipDialog = savedStateHandle["skipDialog"]
                if (__skipDialog == null) {
                    throw IllegalArgumentException("Argument \"skipDialog\" of type boolean does not support null values")
                }
            } else {
                throw IllegalArgumentException("Required argument \"skipDialog\" is missing and does not have an android:defaultValue")
            }
            val __fromAccount : Boolean?
            if (savedStateHandle.contains("fromAccount")) {
                __fromAccount = savedStateHandle["fromAccount"]
                if (__fromAccount == null) {
                    throw IllegalArgumentException("Argument \"fromAccount\" of type boolean does not support null values")
                }
            } else {
                throw IllegalArgumentException("Required argument \"fromAccount\" is missing and does not have an android:defaultValue")
            }
            val __existingVehicles : Array<Vehicle>?
            if (savedStateHandle.contains("existingVehicles")) {
                // The vehicles are read as an Array of Parcelable and then copied with a cast on
                // each element, as in fromBundle.
                val __inExistingVehicles : Array<Parcelable>?
                __inExistingVehicles = savedStateHandle["existingVehicles"]
                if (__inExistingVehicles != null) {
                    __existingVehicles = Array(__inExistingVehicles.size){__inExistingVehicles[it] as Vehicle}
                } else {
                    throw IllegalArgumentException("Argument \"existingVehicles\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"existingVehicles\" is missing and does not have an android:defaultValue")
            }
            return AddNewVehicleFragmentArgs(__popToDestinationId, __skipDialog, __fromAccount, __existingVehicles)
        }
    }
}
