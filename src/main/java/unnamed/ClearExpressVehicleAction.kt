/*
 * Wraps clearExpressVehicle as a no-argument lambda; each invoke forwards exactly one call to the
 * held view model.
 */
package unnamed

import com.welrivex.yourparkingspace.app.presentation.common.checkout.selectParking.SelectParkingViewModel

class ClearExpressVehicleAction(
    private val viewModel: SelectParkingViewModel,
) : Function0<Unit> {
    override fun invoke() {
        viewModel.clearExpressVehicle()
    }
}
