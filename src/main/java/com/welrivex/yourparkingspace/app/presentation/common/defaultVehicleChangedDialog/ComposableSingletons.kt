/*
 * Holds one stored composable lambda that just draws BookingsIcon.
 */
package com.welrivex.yourparkingspace.app.presentation.common.defaultVehicleChangedDialog

import androidx.compose.runtime.Composable

object ComposableSingletons {
    internal val lambda1: @Composable () -> Unit = {
        BookingsIcon()
    }
}
