/*
 * Binds a view model and a CashlessTab fixed at construction into a no-argument callback that
 * calls showParkingExplainedTooltip with that same tab on every invoke.
 */
package unnamed

import com.welrivex.yourparkingspace.app.presentation.common.checkout.selectParking.SelectParkingViewModel
import com.welrivex.yourparkingspace.app.presentation.common.checkout.selectParking.models.CashlessTab

class CashlessTabLambda(
    private val viewModel: SelectParkingViewModel,
    private val tab: CashlessTab,
) : () -> Unit {
    override fun invoke() {
        viewModel.showParkingExplainedTooltip(tab)
    }
}
