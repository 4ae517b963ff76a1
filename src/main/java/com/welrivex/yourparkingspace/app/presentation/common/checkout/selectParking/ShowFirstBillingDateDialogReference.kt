/*
 * Adapts SelectParkingViewModel to a () -> Unit, so each call runs showFirstBillingDateDialog on
 * it.
 */
package com.welrivex.yourparkingspace.app.presentation.common.checkout.selectParking

internal class ShowFirstBillingDateDialogReference(val receiver: SelectParkingViewModel) : () -> Unit {
    override fun invoke() {
        receiver.showFirstBillingDateDialog()
    }
}
