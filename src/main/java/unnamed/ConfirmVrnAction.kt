/*
 * Adapts onConfirmVrn to a (String) -> Unit lambda, handing each given vrn string to the view
 * model unchanged.
 */
package unnamed

import com.welrivex.yourparkingspace.app.presentation.common.checkout.selectParking.SelectParkingViewModel

class ConfirmVrnAction(
    private val viewModel: SelectParkingViewModel,
) : Function1<String, Unit> {
    override fun invoke(vrn: String) {
        viewModel.onConfirmVrn(vrn)
    }
}
