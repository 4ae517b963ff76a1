/*
 * Exposes the view model's showVehicleSelectionDialog as a function object that takes a
 * List<VehicleOption>. Every invoke forwards the list as given, with no filtering or copying.
 */
package unnamed

import com.welrivex.yourparkingspace.app.presentation.common.checkout.selectParking.SelectParkingViewModel
import com.welrivex.yourparkingspace.domain.common.VehicleOption

class VehicleSelectionDialogRef2(
    private val receiver: SelectParkingViewModel,
) : (List<VehicleOption>) -> Unit {
    fun invokeShowVehicleSelectionDialog(vehicles: List<VehicleOption>) {
        receiver.showVehicleSelectionDialog(vehicles)
    }

    override fun invoke(vehicles: List<VehicleOption>) {
        invokeShowVehicleSelectionDialog(vehicles)
    }
}
