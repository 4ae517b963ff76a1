/*
 * Binds one CashlessTab at construction and, on each invoke, passes that same tab to
 * showParkingExplainedTooltip. No click data is read.
 */
package unnamed

import com.welrivex.yourparkingspace.app.presentation.common.checkout.selectParking.SelectParkingViewModel
import com.welrivex.yourparkingspace.app.presentation.common.checkout.selectParking.models.CashlessTab

class SelectCashlessTabAction(
    private val viewModel: SelectParkingViewModel,
    private val tab: CashlessTab,
) : Function0<Unit> {
    override fun invoke() {
        viewModel.showParkingExplainedTooltip(tab)
    }
}
