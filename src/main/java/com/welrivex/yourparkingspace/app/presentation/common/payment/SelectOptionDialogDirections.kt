/*
 * Defines two navigation actions out of the selection dialog, each pairing an action id with the
 * arguments its destination receives. The companion factories are the entry points and return
 * NavDirections backed by the nested data classes, whose arguments getter builds a fresh Bundle on
 * every read.
 */
package com.welrivex.yourparkingspace.app.presentation.common.payment

import android.os.Bundle
import androidx.navigation.NavDirections
import com.welrivex.yourparkingspace.R
import com.welrivex.yourparkingspace.domain.models.Vehicle

/**
 * The private constructor leaves the companion functions and nested classes as the only way to use
 * this type.
 */
class SelectOptionDialogDirections private constructor() {
    data class ToAddPaymentMethod(
        val isLoggedIn: Boolean
    ) : NavDirections {
        override val actionId: Int = R.id.toAddPaymentMethod

        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putBoolean("isLoggedIn", this.isLoggedIn)
                return result
            }
    }

    data class ToAddNewVehicle(
        val popToDestinationId: Int,
        val existingVehicles: Array<Vehicle>,
        val fromAccount: Boolean = false,
        val skipDialog: Boolean = true
    ) : NavDirections {
        override val actionId: Int = R.id.toAddNewVehicle

        /**
         * Defaults are still written, so toAddNewVehicle(5, vehicles) yields a Bundle with
         * popToDestinationId 5, fromAccount false, skipDialog true and the vehicle array.
         */
        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putInt("popToDestinationId", this.popToDestinationId)
                result.putBoolean("fromAccount", this.fromAccount)
                result.putBoolean("skipDialog", this.skipDialog)
                result.putParcelableArray("existingVehicles", this.existingVehicles)
                return result
            }
    }

    companion object {
        fun toAddPaymentMethod(isLoggedIn: Boolean): NavDirections =
                ToAddPaymentMethod(isLoggedIn)

        fun toAddNewVehicle(
            popToDestinationId: Int,
            existingVehicles: Array<Vehicle>,
            fromAccount: Boolean = false,
            skipDialog: Boolean = true
        ): NavDirections = ToAddNewVehicle(popToDestinationId, existingVehicles, fromAccount, skipDialog)
    }
}
