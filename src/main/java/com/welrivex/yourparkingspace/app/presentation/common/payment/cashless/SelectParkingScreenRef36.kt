/*
 * Wraps the view model's showServiceFeeDialog call as a no-argument Function0 callback.
 */
package com.welrivex.yourparkingspace.app.presentation.common.payment.cashless

internal class SelectParkingScreenRef36(private val viewModel: SelectParkingViewModel) : Function0<Unit> {
    override fun invoke() {
        viewModel.showServiceFeeDialog()
    }
}
