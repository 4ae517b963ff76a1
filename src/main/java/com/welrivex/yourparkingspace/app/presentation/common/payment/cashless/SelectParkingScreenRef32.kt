/*
 * Adapts showVehicleSelectionDialog to a Function1 over a list of VehicleOption values.
 */
package com.welrivex.yourparkingspace.app.presentation.common.payment.cashless

import com.welrivex.yourparkingspace.domain.common.VehicleOption

internal class SelectParkingScreenRef32(private val viewModel: SelectParkingViewModel) : Function1<List<VehicleOption>, Unit> {
    override fun invoke(options: List<VehicleOption>) {
        // The options list is forwarded as is, so an empty list reaches the view model unchanged.
        viewModel.showVehicleSelectionDialog(options)
    }
}
