/*
 * Adapts updateExpressUserMarketingConsent to a (Boolean) -> Unit lambda, passing the accepted
 * flag through unchanged on every invoke.
 */
package unnamed

import com.welrivex.yourparkingspace.app.presentation.common.checkout.selectParking.SelectParkingViewModel

class MarketingConsentFunction(
    private val viewModel: SelectParkingViewModel,
) : Function1<Boolean, Unit> {
    override fun invoke(isAccepted: Boolean) {
        viewModel.updateExpressUserMarketingConsent(isAccepted)
    }
}
