/*
 * Forwards a list of VehicleOption to showVehicleSelectionDialog just as
 * ShowVehicleSelectionDialogReference does, so both classes give the same result for the same
 * receiver.
 */
package com.welrivex.yourparkingspace.app.presentation.common.payment.cashless

import com.welrivex.yourparkingspace.domain.common.VehicleOption

internal class ShowVehicleSelectionDialogReference2(
    private val receiver: SelectParkingViewModel
) : Function1<List<VehicleOption>, Unit> {
    override fun invoke(vehicleOptions: List<VehicleOption>) {
        receiver.showVehicleSelectionDialog(vehicleOptions)
    }
}
