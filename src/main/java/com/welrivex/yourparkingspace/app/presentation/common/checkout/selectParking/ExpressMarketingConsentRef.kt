/*
 * Adapts updateExpressUserMarketingConsent to a (Boolean) -> Unit callback, forwarding each
 * consent value to the view model unchanged.
 */
package com.welrivex.yourparkingspace.app.presentation.common.checkout.selectParking

private class ExpressMarketingConsentRef(
    private val viewModel: SelectParkingViewModel,
) : (Boolean) -> Unit {
    override fun invoke(consent: Boolean) {
        viewModel.updateExpressUserMarketingConsent(consent)
    }
}
