/*
 * Adapts showBillingFrequencyDialog to a two-Boolean callback, passing both flags to the view
 * model in the same order it receives them.
 */
package com.welrivex.yourparkingspace.app.presentation.common.checkout.selectParking

private class BillingFrequencyRef(
    private val viewModel: SelectParkingViewModel,
) : (Boolean, Boolean) -> Unit {
    override fun invoke(first: Boolean, second: Boolean) {
        viewModel.showBillingFrequencyDialog(first, second)
    }
}
