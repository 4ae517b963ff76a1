/*
 * Adapts showVehicleSelectionDialog into a (List<VehicleOption>) -> Unit callback. Each invoke
 * passes its vehicle list unchanged, even when the list is empty, to the held view model.
 */
package unnamed

import com.welrivex.yourparkingspace.app.presentation.common.checkout.selectParking.SelectParkingViewModel
import com.welrivex.yourparkingspace.domain.common.VehicleOption

class VehicleSelectionDialogRef(
    private val receiver: SelectParkingViewModel,
) : (List<VehicleOption>) -> Unit {
    fun invokeShowVehicleSelectionDialog(vehicles: List<VehicleOption>) {
        receiver.showVehicleSelectionDialog(vehicles)
    }

    override fun invoke(vehicles: List<VehicleOption>) {
        invokeShowVehicleSelectionDialog(vehicles)
    }
}
