/*
 * Adapts showVehicleSelectionDialog to a callback taking a list of VehicleOption, passing that
 * list to the view model as given, empty or not.
 */
package com.welrivex.yourparkingspace.app.presentation.common.checkout.selectParking

import com.welrivex.yourparkingspace.domain.common.VehicleOption

private class VehicleSelectionRef(
    private val viewModel: SelectParkingViewModel,
) : (List<VehicleOption>) -> Unit {
    override fun invoke(vehicles: List<VehicleOption>) {
        viewModel.showVehicleSelectionDialog(vehicles)
    }
}
