/*
 * Adapts the view model's applyPromoCode to a (String) -> Unit callback that forwards each code it
 * receives unchanged.
 */
package com.welrivex.yourparkingspace.app.presentation.common.checkout.selectParking

private class ApplyPromoCodeRef(
    private val viewModel: SelectParkingViewModel,
) : (String) -> Unit {
    override fun invoke(code: String) {
        viewModel.applyPromoCode(code)
    }
}
