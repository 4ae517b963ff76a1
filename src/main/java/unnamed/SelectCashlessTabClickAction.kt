/*
 * Captures a fixed CashlessTab and makes it a no-argument callback. Every invoke calls
 * showParkingExplainedTooltip with that tab on the held view model.
 */
package unnamed

import com.welrivex.yourparkingspace.app.presentation.common.checkout.selectParking.SelectParkingViewModel
import com.welrivex.yourparkingspace.app.presentation.common.checkout.selectParking.models.CashlessTab

class SelectCashlessTabClickAction(
    private val viewModel: SelectParkingViewModel,
    private val tab: CashlessTab,
) : Function0<Unit> {
    override fun invoke() {
        viewModel.showParkingExplainedTooltip(tab)
    }
}
