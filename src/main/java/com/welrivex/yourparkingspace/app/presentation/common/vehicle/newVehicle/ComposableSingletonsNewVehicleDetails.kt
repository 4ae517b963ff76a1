/*
 * Holds a single composable lambda that takes a loading flag and fills the available space with
 * LoadingComposable only while that flag is true, emitting nothing otherwise.
 */
package com.welrivex.yourparkingspace.app.presentation.common.vehicle.newVehicle

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.welrivex.yourparkingspace.ui.compose.LoadingComposable

@Suppress("ObjectPropertyName", "ObjectPropertyNaming")
internal object ComposableSingletonsNewVehicleDetails {
  // Shows a full-size loading indicator while loading is in progress
  internal val lambda_1: @Composable (Boolean) -> Unit = { isLoading ->
    if (isLoading) {
      LoadingComposable(Modifier.fillMaxSize())
    }
  }

}
