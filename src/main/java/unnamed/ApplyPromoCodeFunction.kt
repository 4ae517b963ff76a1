/*
 * Adapts SelectParkingViewModel to a one-String callback, so each invoke hands the given code
 * straight to applyPromoCode.
 */
package unnamed

import com.welrivex.yourparkingspace.app.presentation.common.checkout.selectParking.SelectParkingViewModel

class ApplyPromoCodeFunction(
    private val viewModel: SelectParkingViewModel,
) : Function1<String, Unit> {
    override fun invoke(code: String) {
        viewModel.applyPromoCode(code)
    }
}
