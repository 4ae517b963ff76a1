/*
 * Exposes updateExpressUserMarketingConsent as a (Boolean) -> Unit function object, so every
 * invoke passes the consented flag straight to the held view model.
 */
package unnamed

import com.welrivex.yourparkingspace.app.presentation.common.checkout.selectParking.SelectParkingViewModel

class ExpressMarketingConsentRef2(
    private val receiver: SelectParkingViewModel,
) : (Boolean) -> Unit {
    fun onMarketingConsentChanged(consented: Boolean) {
        receiver.updateExpressUserMarketingConsent(consented)
    }

    override fun invoke(consented: Boolean) {
        onMarketingConsentChanged(consented)
    }
}
