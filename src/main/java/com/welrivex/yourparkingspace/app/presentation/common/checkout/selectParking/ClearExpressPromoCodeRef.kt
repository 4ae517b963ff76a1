/*
 * Adapts the view model's clearExpressPromoCode to a no-argument callback that keeps no state of
 * its own.
 */
package com.welrivex.yourparkingspace.app.presentation.common.checkout.selectParking

private class ClearExpressPromoCodeRef(
    private val viewModel: SelectParkingViewModel,
) : () -> Unit {
    override fun invoke() {
        viewModel.clearExpressPromoCode()
    }
}
