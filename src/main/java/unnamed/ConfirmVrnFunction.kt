/*
 * Forwards each vrn string it receives directly to the view model's onConfirmVrn, acting as a
 * one-argument callback.
 */
package unnamed

import com.welrivex.yourparkingspace.app.presentation.common.checkout.selectParking.SelectParkingViewModel

class ConfirmVrnFunction(
    private val viewModel: SelectParkingViewModel,
) : Function1<String, Unit> {
    override fun invoke(vrn: String) {
        viewModel.onConfirmVrn(vrn)
    }
}
