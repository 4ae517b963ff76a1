/*
 * Exposes the view model's updateExpressUserMarketingConsent as a Function1, forwarding the
 * consented Boolean unchanged.
 */
package com.welrivex.yourparkingspace.app.presentation.common.payment.cashless

internal class UpdateExpressUserMarketingConsentReference(
    private val receiver: SelectParkingViewModel
) : Function1<Boolean, Unit> {
    override fun invoke(consented: Boolean) {
        receiver.updateExpressUserMarketingConsent(consented)
    }
}
