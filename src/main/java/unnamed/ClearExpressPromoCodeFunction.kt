/*
 * Presents clearExpressPromoCode as a Function0 so UI code can store it; invoking it calls the
 * view model once.
 */
package unnamed

import com.welrivex.yourparkingspace.app.presentation.common.checkout.selectParking.SelectParkingViewModel

class ClearExpressPromoCodeFunction(
    private val viewModel: SelectParkingViewModel,
) : Function0<Unit> {
    override fun invoke() {
        viewModel.clearExpressPromoCode()
    }
}
