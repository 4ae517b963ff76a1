/*
 * Exposes the view model's clearExpressVehicle as a no-argument function value, so each invoke
 * forwards one call to it.
 */
package unnamed

import com.welrivex.yourparkingspace.app.presentation.common.checkout.selectParking.SelectParkingViewModel

class ClearExpressVehicleRef(
    private val receiver: SelectParkingViewModel,
) : () -> Unit {
    fun invokeClearExpressVehicle() {
        receiver.clearExpressVehicle()
    }

    override fun invoke() {
        invokeClearExpressVehicle()
    }
}
