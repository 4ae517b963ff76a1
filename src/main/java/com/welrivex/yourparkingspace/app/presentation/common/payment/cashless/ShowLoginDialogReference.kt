/*
 * Exposes the view model's showLoginDialog as a no-argument Function0 that forwards each call.
 */
package com.welrivex.yourparkingspace.app.presentation.common.payment.cashless

internal class ShowLoginDialogReference(
    private val receiver: SelectParkingViewModel
) : Function0<Unit> {
    override fun invoke() {
        receiver.showLoginDialog()
    }
}
