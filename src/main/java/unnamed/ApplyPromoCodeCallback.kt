/*
 * Wraps SelectParkingViewModel as a (String) -> Unit lambda that passes each entered promo code
 * unchanged to applyPromoCode.
 */
package unnamed

import com.welrivex.yourparkingspace.app.presentation.common.checkout.selectParking.SelectParkingViewModel

class ApplyPromoCodeCallback(
    private val viewModel: SelectParkingViewModel,
) : Function1<String, Unit> {
    override fun invoke(code: String) {
        viewModel.applyPromoCode(code)
    }
}
