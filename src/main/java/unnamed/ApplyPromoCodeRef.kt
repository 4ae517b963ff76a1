/*
 * Wraps a SelectParkingViewModel as a (String) -> Unit callback, so invoking it with a code passes
 * that code unchanged to applyPromoCode.
 */
package unnamed

import com.welrivex.yourparkingspace.app.presentation.common.checkout.selectParking.SelectParkingViewModel

class ApplyPromoCodeRef(
    private val receiver: SelectParkingViewModel,
) : (String) -> Unit {
    fun invokeApplyPromoCode(code: String) {
        receiver.applyPromoCode(code)
    }

    override fun invoke(code: String) {
        invokeApplyPromoCode(code)
    }
}
