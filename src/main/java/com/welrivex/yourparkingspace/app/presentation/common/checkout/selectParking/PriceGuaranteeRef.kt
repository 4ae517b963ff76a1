/*
 * Adapts the view model's showPriceGuaranteeDialog to a no-argument callback that adds no logic.
 */
package com.welrivex.yourparkingspace.app.presentation.common.checkout.selectParking

private class PriceGuaranteeRef(
    private val viewModel: SelectParkingViewModel,
) : () -> Unit {
    override fun invoke() {
        viewModel.showPriceGuaranteeDialog()
    }
}
