/*
 * Presents showPriceGuaranteeDialog as a Function0 so UI code can keep it; invoking it makes one
 * call.
 */
package unnamed

import com.welrivex.yourparkingspace.app.presentation.common.checkout.selectParking.SelectParkingViewModel

class PriceGuaranteeDialogFunction(
    private val viewModel: SelectParkingViewModel,
) : Function0<Unit> {
    override fun invoke() {
        viewModel.showPriceGuaranteeDialog()
    }
}
