/*
 * Describes the two navigation actions that leave the ANPR screen: one to an option selection
 * destination and one to a new vehicle destination. Each pairs an action id from R.id with a
 * Bundle of its arguments. Callers build them through the companion factories, which return only
 * the NavDirections interface. The navigation framework then reads getActionId and getArguments.
 * The private constructor leaves the outer class usable only as a namespace for these types and
 * factories.
 */
package com.welrivex.yourparkingspace.app.presentation.park.anpr

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.welrivex.yourparkingspace.app.R
import com.welrivex.yourparkingspace.app.presentation.common.payment.SelectOptionDialog
import com.welrivex.yourparkingspace.domain.common.SelectionOption
import com.welrivex.yourparkingspace.domain.models.VehicleData
import java.io.Serializable

class AnprFragmentDirections private constructor() {
    /**
     * isLoggedIn defaults to true here and in the matching factory, so callers that leave it out
     * pass true.
     */
    data class ToSelectOption(
        val options: Array<SelectionOption>,
        val type: SelectOptionDialog.Type,
        val popToDestinationId: Int,
        val isLoggedIn: Boolean = true
    ) : NavDirections {
        override fun getActionId(): Int = R.id.toSelectOption

        @Suppress("CAST_NEVER_SUCCEEDS")
        override fun getArguments(): Bundle {
            val result = Bundle()
            // This compiles only because SelectionOption is a Parcelable subtype, and the whole
            // array is stored under one key.
            result.putParcelableArray("options", this.options)
            // An enum Type that does not implement Parcelable takes the Serializable branch,
            // because Java enums implement Serializable.
            if (Parcelable::class.java.isAssignableFrom(SelectOptionDialog.Type::class.java)) {
                result.putParcelable("type", this.type as Parcelable)
            } else
            if (Serializable::class.java.isAssignableFrom(SelectOptionDialog.Type::class.java)) {
                result.putSerializable("type", this.type as Serializable)
            } else {
                throw UnsupportedOperationException(SelectOptionDialog.Type::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }
            result.putInt("popToDestinationId", this.popToDestinationId)
            result.putBoolean("isLoggedIn", this.isLoggedIn)
            return result
        }

        /**
         * The default data-class equals would compare the options array by reference, so
         * contentEquals is used to make two directions with equal elements compare as equal.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ToSelectOption) return false
            if (!options.contentEquals(other.options)) return false
            if (type != other.type) return false
            if (popToDestinationId != other.popToDestinationId) return false
            if (isLoggedIn != other.isLoggedIn) return false
            return true
        }

        /**
         * Uses the contents of the array to stay consistent with equals. Example: with an options
         * hash of 1, a type hash of 2, a destination id of 3 and isLoggedIn true, the result goes
         * 1, then 33, then 1026, then 31807; larger values wrap around in Int arithmetic.
         */
        override fun hashCode(): Int {
            var result = options.contentHashCode()
            result = 31 * result + type.hashCode()
            result = 31 * result + popToDestinationId
            result = 31 * result + (if (isLoggedIn) 1 else 0)
            return result
        }

        override fun toString(): String {
            // contentToString prints the elements rather than the array's identity hash.
            return "ToSelectOption(options=${options.contentToString()}, type=$type, popToDestinationId=$popToDestinationId, isLoggedIn=$isLoggedIn)"
        }
    }

    /**
     * Carries the vehicle data, the vrn string, a first-vehicle flag and a destination id to the
     * new vehicle destination.
     */
    data class ToNewVehicle(
        val vehicleData: VehicleData,
        val vrn: String,
        val isFirstVehicle: Boolean,
        val popToDestination: Int
    ) : NavDirections {
        override fun getActionId(): Int = R.id.toNewVehicle

        @Suppress("CAST_NEVER_SUCCEEDS")
        override fun getArguments(): Bundle {
            val result = Bundle()
            // Uses the same Parcelable-first rule as the other writers, and throws if VehicleData
            // implements neither interface.
            if (Parcelable::class.java.isAssignableFrom(VehicleData::class.java)) {
                result.putParcelable("vehicleData", this.vehicleData as Parcelable)
            } else
            if (Serializable::class.java.isAssignableFrom(VehicleData::class.java)) {
                result.putSerializable("vehicleData", this.vehicleData as Serializable)
            } else {
                throw UnsupportedOperationException(VehicleData::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }
            result.putString("vrn", this.vrn)
            result.putBoolean("isFirstVehicle", this.isFirstVehicle)
            result.putInt("popToDestination", this.popToDestination)
            return result
        }

        /**
         * Compares the same four fields that hashCode combines, so equal objects always get equal
         * hashes.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ToNewVehicle) return false
            if (vehicleData != other.vehicleData) return false
            if (vrn != other.vrn) return false
            if (isFirstVehicle != other.isFirstVehicle) return false
            if (popToDestination != other.popToDestination) return false
            return true
        }

        /**
         * The Boolean counts as 1 or 0, and each earlier field is multiplied by 31 before the next
         * one is added.
         */
        override fun hashCode(): Int {
            var result = vehicleData.hashCode()
            result = 31 * result + vrn.hashCode()
            result = 31 * result + (if (isFirstVehicle) 1 else 0)
            result = 31 * result + popToDestination
            return result
        }

        override fun toString(): String {
            return "ToNewVehicle(vehicleData=$vehicleData, vrn=$vrn, isFirstVehicle=$isFirstVehicle, popToDestination=$popToDestination)"
        }
    }

    companion object {
        /**
         * The result is typed as NavDirections, so callers pass it straight to navigation without
         * depending on the concrete class.
         */
        fun toSelectOption(
            options: Array<SelectionOption>,
            type: SelectOptionDialog.Type,
            popToDestinationId: Int,
            isLoggedIn: Boolean = true
        ): NavDirections = ToSelectOption(options, type, popToDestinationId, isLoggedIn)

        /**
         * All four values are required, and the factory only forwards them to the ToNewVehicle
         * constructor.
         */
        fun toNewVehicle(
            vehicleData: VehicleData,
            vrn: String,
            isFirstVehicle: Boolean,
            popToDestination: Int
        ): NavDirections = ToNewVehicle(vehicleData, vrn, isFirstVehicle, popToDestination)
    }
}
