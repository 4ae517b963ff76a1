/*
 * Turns a SelectParkingViewModel into a (Boolean) -> Unit callback, so each consent value it
 * receives goes unchanged to updateExpressUserMarketingConsent.
 */
package unnamed

import com.welrivex.yourparkingspace.app.presentation.common.checkout.selectParking.SelectParkingViewModel

class ExpressMarketingConsentRef(
    private val receiver: SelectParkingViewModel,
) : (Boolean) -> Unit {
    fun onMarketingConsentChanged(consented: Boolean) {
        receiver.updateExpressUserMarketingConsent(consented)
    }

    override fun invoke(consented: Boolean) {
        onMarketingConsentChanged(consented)
    }
}
