/*
 * Wraps showFirstBillingDateDialog as a no-argument callback; each invoke makes a single call on
 * the view model.
 */
package unnamed

import com.welrivex.yourparkingspace.app.presentation.common.checkout.selectParking.SelectParkingViewModel

class FirstBillingDateDialogFunction(
    private val viewModel: SelectParkingViewModel,
) : Function0<Unit> {
    override fun invoke() {
        viewModel.showFirstBillingDateDialog()
    }
}
