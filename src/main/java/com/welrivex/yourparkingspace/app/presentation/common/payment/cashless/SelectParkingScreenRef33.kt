/*
 * Adapts the view model's onConfirmVrn to a Function1 that takes the vrn string.
 */
package com.welrivex.yourparkingspace.app.presentation.common.payment.cashless

internal class SelectParkingScreenRef33(private val viewModel: SelectParkingViewModel) : Function1<String, Unit> {
    override fun invoke(vrn: String) {
        return viewModel.onConfirmVrn(vrn)
    }
}
