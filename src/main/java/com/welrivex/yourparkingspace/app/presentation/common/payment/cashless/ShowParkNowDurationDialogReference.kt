/*
 * Exposes the view model's showParkNowDurationDialog as a Function1, forwarding the Int duration
 * to it unchanged.
 */
package com.welrivex.yourparkingspace.app.presentation.common.payment.cashless

internal class ShowParkNowDurationDialogReference(
    private val receiver: SelectParkingViewModel
) : Function1<Int, Unit> {
    override fun invoke(duration: Int) {
        receiver.showParkNowDurationDialog(duration)
    }
}
