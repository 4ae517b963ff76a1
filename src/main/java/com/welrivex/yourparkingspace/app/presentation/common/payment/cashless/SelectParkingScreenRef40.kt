/*
 * Adapts updateExpressUserMarketingConsent to a Function1 that takes the consent flag.
 */
package com.welrivex.yourparkingspace.app.presentation.common.payment.cashless

internal class SelectParkingScreenRef40(private val viewModel: SelectParkingViewModel) : Function1<Boolean, Unit> {
    override fun invoke(consent: Boolean) {
        viewModel.updateExpressUserMarketingConsent(consent)
    }
}
