/*
 * Renders the add-vehicle screen from the view model's state. The loading, registration text and
 * validity flows are collected as Compose state, so each emission recomposes the screen. Typing
 * and the find action go back to the view model through updateVrn and findVehicle, and its updated
 * values redraw the entry field and spinner.
 */
package com.welrivex.yourparkingspace.app.presentation.common.vehicle.addVehicle

import androidx.compose.animation.Crossfade
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Alignment.Companion.CenterHorizontally
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp

import com.welrivex.yourparkingspace.R
import com.welrivex.yourparkingspace.app.presentation.common.vehicle.components.AddNewVehicleBanner
import com.welrivex.yourparkingspace.app.presentation.common.vehicle.components.VehiclePlaceholderImage
import com.welrivex.yourparkingspace.app.presentation.common.vehicle.components.VrnEntry

@Composable
fun AddNewVehicle(
  viewModel: AddNewVehicleViewModel,
) {
  val loading by viewModel.loading.collectAsState()
  val vrn by viewModel.vrn.collectAsState()
  // The false initial value keeps the find button disabled until the validity flow first emits.
  val findVehicleEnabled by viewModel.vrnValid.collectAsState(false)

  Column(
      verticalArrangement = Arrangement.Top,
      horizontalAlignment = Alignment.Start,
  ) {
    AddNewVehicleBanner()
    Divider(color = colorResource(R.color.neutralCDD9E1))
    VehiclePlaceholderImage(
        modifier = Modifier
          .align(CenterHorizontally)
          .padding(top = 32.dp, bottom = 32.dp)
    )

    Divider()

    // The field shows only the view model's vrn, so each keystroke is visible only after updateVrn
    // re-emits it.
    VrnEntry(
        vrn = vrn,
        findVehicleEnabled = findVehicleEnabled,
        onFindVehicleClick = viewModel::findVehicle,
        onValueChange = viewModel::updateVrn
    )

  }

  // Swaps content depending on whether a lookup is in progress
  Crossfade(loading) { isLoading ->
    if (isLoading) {
      // The spinner appears only while loading is true, and the false branch draws nothing.
      CircularProgressIndicator()
    }
  }

}
