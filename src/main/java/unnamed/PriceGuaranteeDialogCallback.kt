/*
 * Holds the view model and calls showPriceGuaranteeDialog once per invoke, serving as a plain ()
 * -> Unit callback.
 */
package unnamed

import com.welrivex.yourparkingspace.app.presentation.common.checkout.selectParking.SelectParkingViewModel

class PriceGuaranteeDialogCallback(
    private val viewModel: SelectParkingViewModel,
) : Function0<Unit> {
    override fun invoke() {
        viewModel.showPriceGuaranteeDialog()
    }
}
