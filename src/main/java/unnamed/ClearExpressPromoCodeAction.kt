/*
 * Turns clearExpressPromoCode into a no-argument lambda; each invoke makes exactly one call on the
 * held view model.
 */
package unnamed

import com.welrivex.yourparkingspace.app.presentation.common.checkout.selectParking.SelectParkingViewModel

class ClearExpressPromoCodeAction(
    private val viewModel: SelectParkingViewModel,
) : Function0<Unit> {
    override fun invoke() {
        viewModel.clearExpressPromoCode()
    }
}
