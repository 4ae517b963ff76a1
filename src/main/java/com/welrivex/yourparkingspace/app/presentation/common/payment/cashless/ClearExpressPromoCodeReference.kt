/*
 * Exposes the view model's clearExpressPromoCode as a no-argument Function0 that forwards each
 * call.
 */
package com.welrivex.yourparkingspace.app.presentation.common.payment.cashless

internal class ClearExpressPromoCodeReference(
    private val receiver: SelectParkingViewModel
) : Function0<Unit> {
    override fun invoke() {
        receiver.clearExpressPromoCode()
    }
}
