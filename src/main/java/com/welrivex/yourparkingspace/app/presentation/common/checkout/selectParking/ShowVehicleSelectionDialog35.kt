/*
 * Function object that passes the given vehicle option list, as received and without filtering or
 * copying here, to the view model's showVehicleSelectionDialog; it keeps only the view model
 * reference.
 */
package com.welrivex.yourparkingspace.app.presentation.common.checkout.selectParking

import com.welrivex.yourparkingspace.domain.common.VehicleOption

internal class ShowVehicleSelectionDialog35(private val viewModel: SelectParkingViewModel) : (List<VehicleOption>) ->
    Unit {
  override fun invoke(options: List<VehicleOption>) {
    this.viewModel.showVehicleSelectionDialog(options)
  }
}
