/*
 * Exposes the view model's onConfirmVrn as a Function1, passing each confirmed vrn string through
 * unchanged.
 */
package com.welrivex.yourparkingspace.app.presentation.common.payment.cashless

internal class OnConfirmVrnReference(
    private val receiver: SelectParkingViewModel
) : Function1<String, Unit> {
    override fun invoke(vrn: String) {
        receiver.onConfirmVrn(vrn)
    }
}
