/*
 * Exposes the view model's showBillingFrequencyDialog as a Function2, forwarding both Boolean
 * flags in their original order.
 */
package com.welrivex.yourparkingspace.app.presentation.common.payment.cashless

internal class ShowBillingFrequencyDialogReference(
    private val receiver: SelectParkingViewModel
) : Function2<Boolean, Boolean, Unit> {
    override fun invoke(first: Boolean, second: Boolean) {
        receiver.showBillingFrequencyDialog(first, second)
    }
}
