/*
 * Wraps a SelectParkingViewModel as a (CheckoutTab, Boolean) -> Unit callback. Each invoke passes
 * the tab and the fromCamera flag, in that order, to handleTbcVrnChange without changing either
 * value.
 */
package unnamed

import com.welrivex.yourparkingspace.app.presentation.common.checkout.selectParking.SelectParkingViewModel
import com.welrivex.yourparkingspace.app.presentation.common.checkout.selectParking.models.CheckoutTab

class TbcVrnChangeRef(
    private val receiver: SelectParkingViewModel,
) : (CheckoutTab, Boolean) -> Unit {
    fun invokeHandleTbcVrnChange(
        tab: CheckoutTab,
        fromCamera: Boolean,
    ) {
        receiver.handleTbcVrnChange(tab, fromCamera)
    }

    override fun invoke(
        tab: CheckoutTab,
        fromCamera: Boolean,
    ) {
        invokeHandleTbcVrnChange(tab, fromCamera)
    }
}
