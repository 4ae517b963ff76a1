/*
 * Exposes the view model's showServiceFeeDialog as a Function1, forwarding the Boolean enabled
 * flag unchanged.
 */
package com.welrivex.yourparkingspace.app.presentation.common.payment.cashless

internal class ShowServiceFeeDialogReference(
    private val receiver: SelectParkingViewModel
) : Function1<Boolean, Unit> {
    override fun invoke(enabled: Boolean) {
        receiver.showServiceFeeDialog(enabled)
    }
}
