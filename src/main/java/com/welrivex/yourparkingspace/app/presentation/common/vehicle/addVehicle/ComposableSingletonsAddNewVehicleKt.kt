/*
 * Keeps one shared composable lambda that shows a loading indicator when passed true and emits
 * nothing when passed false.
 */
package com.welrivex.yourparkingspace.app.presentation.common.vehicle.addVehicle

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.welrivex.yourparkingspace.ui.compose.LoadingComposable

internal object ComposableSingletonsAddNewVehicleKt {

    // Start of Composable lambdas

    val lambda1: @Composable (Boolean) -> Unit =
        { loading ->
            if (loading) {
                // fillMaxSize stretches the indicator over all the space its parent allows.
                LoadingComposable(modifier = Modifier.fillMaxSize())
            }
        }
}
