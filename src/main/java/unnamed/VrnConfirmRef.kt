/*
 * Wraps a SelectParkingViewModel as a (String) -> Unit callback, so each invoke passes its vrn
 * unchanged to onConfirmVrn.
 */
package unnamed

import com.welrivex.yourparkingspace.app.presentation.common.checkout.selectParking.SelectParkingViewModel

class VrnConfirmRef(
    private val receiver: SelectParkingViewModel,
) : (String) -> Unit {
    fun invokeOnConfirmVrn(vrn: String) {
        receiver.onConfirmVrn(vrn)
    }

    override fun invoke(vrn: String) {
        invokeOnConfirmVrn(vrn)
    }
}
