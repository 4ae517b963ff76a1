/*
 * Exposes showServiceFeeDialog as a no-argument function value, so each invoke makes one call on
 * the held view model.
 */
package unnamed

import com.welrivex.yourparkingspace.app.presentation.common.checkout.selectParking.SelectParkingViewModel

class ServiceFeeDialogRef(
    private val receiver: SelectParkingViewModel,
) : () -> Unit {
    fun invokeShowServiceFeeDialog() {
        receiver.showServiceFeeDialog()
    }

    override fun invoke() {
        invokeShowServiceFeeDialog()
    }
}
