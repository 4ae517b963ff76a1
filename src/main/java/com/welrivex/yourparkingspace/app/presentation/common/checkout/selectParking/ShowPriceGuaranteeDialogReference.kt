/*
 * Adapts SelectParkingViewModel to a () -> Unit that calls showPriceGuaranteeDialog on each
 * invocation.
 */
package com.welrivex.yourparkingspace.app.presentation.common.checkout.selectParking

internal class ShowPriceGuaranteeDialogReference(val receiver: SelectParkingViewModel) : () -> Unit {
    override fun invoke() {
        receiver.showPriceGuaranteeDialog()
    }
}
