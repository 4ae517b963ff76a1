/*
 * Holds one shared composable lambda that takes a loading flag and draws a full-screen
 * LoadingComposable only when the flag is true.
 */
package com.welrivex.yourparkingspace.app.presentation.common.vehicle.existingVehicle

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import com.welrivex.yourparkingspace.ui.compose.LoadingComposable

internal object `ComposableSingletons$ExistingVehicleDetailsKt` {
    // Shows a full-screen loading indicator while loading
    val `lambda-1`: @Composable (Boolean) -> Unit = { isLoading: Boolean ->
        if (isLoading) {
            // When isLoading is false, nothing is emitted.
            LoadingComposable(Modifier.fillMaxSize())
        }
    }
}
