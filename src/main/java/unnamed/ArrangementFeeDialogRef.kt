/*
 * Adapts the view model's showArrangementFeeDialog into a no-argument function object, so each
 * invoke calls it once on the held receiver.
 */
package unnamed

import com.welrivex.yourparkingspace.app.presentation.common.checkout.selectParking.SelectParkingViewModel

class ArrangementFeeDialogRef(
    private val receiver: SelectParkingViewModel,
) : () -> Unit {
    fun invokeShowArrangementFeeDialog() {
        receiver.showArrangementFeeDialog()
    }

    override fun invoke() {
        invokeShowArrangementFeeDialog()
    }
}
