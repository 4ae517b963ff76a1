/*
 * Wraps the view model's clearExpressPromoCode call as a no-argument Function0 callback.
 */
package com.welrivex.yourparkingspace.app.presentation.common.payment.cashless

internal class SelectParkingScreenRef39(private val viewModel: SelectParkingViewModel) : Function0<Unit> {
    override fun invoke() {
        return viewModel.clearExpressPromoCode()
    }
}
