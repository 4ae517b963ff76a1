/*
 * Exposes the view model's showFirstBillingDateDialog as a no-argument Function0 that forwards
 * each call.
 */
package com.welrivex.yourparkingspace.app.presentation.common.payment.cashless

internal class ShowFirstBillingDateDialogReference(
    private val receiver: SelectParkingViewModel
) : Function0<Unit> {
    override fun invoke() {
        receiver.showFirstBillingDateDialog()
    }
}
