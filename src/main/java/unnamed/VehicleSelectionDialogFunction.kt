/*
 * Adapts showVehicleSelectionDialog to a (List<VehicleOption>) -> Unit lambda. The vehicle list
 * reaches the view model exactly as passed in, empty lists included.
 */
package unnamed

import com.welrivex.yourparkingspace.app.presentation.common.checkout.selectParking.SelectParkingViewModel
import com.welrivex.yourparkingspace.domain.common.VehicleOption

class VehicleSelectionDialogFunction(
    private val viewModel: SelectParkingViewModel,
) : Function1<List<VehicleOption>, Unit> {
    override fun invoke(vehicles: List<VehicleOption>) {
        viewModel.showVehicleSelectionDialog(vehicles)
    }
}
