/*
 * Wraps the no-argument overload of showServiceFeeDialog as a () -> Unit lambda; each invoke makes
 * one call.
 */
package unnamed

import com.welrivex.yourparkingspace.app.presentation.common.checkout.selectParking.SelectParkingViewModel

class ServiceFeeDialogAction(
    private val viewModel: SelectParkingViewModel,
) : Function0<Unit> {
    override fun invoke() {
        viewModel.showServiceFeeDialog()
    }
}
