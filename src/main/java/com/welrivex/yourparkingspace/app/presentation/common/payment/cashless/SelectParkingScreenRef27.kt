/*
 * Adapts the view model's applyPromoCode to a Function1 that takes the code string.
 */
package com.welrivex.yourparkingspace.app.presentation.common.payment.cashless

internal class SelectParkingScreenRef27(private val viewModel: SelectParkingViewModel) : Function1<String, Unit> {
    override fun invoke(code: String) {
        return viewModel.applyPromoCode(code)
    }
}
