/*
 * Adapts the view model's showArrangementFeeDialog to a no-argument callback that adds no logic.
 */
package com.welrivex.yourparkingspace.app.presentation.common.checkout.selectParking

private class ArrangementFeeRef(
    private val viewModel: SelectParkingViewModel,
) : () -> Unit {
    override fun invoke() {
        viewModel.showArrangementFeeDialog()
    }
}
