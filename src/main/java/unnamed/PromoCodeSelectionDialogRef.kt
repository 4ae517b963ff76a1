/*
 * Wraps a SelectParkingViewModel as a (List<Voucher>) -> Unit callback. Every invoke passes the
 * given voucher list, including an empty one, unchanged to showPromoCodeSelectionDialog.
 */
package unnamed

import com.welrivex.yourparkingspace.app.presentation.common.checkout.selectParking.SelectParkingViewModel
import com.welrivex.yourparkingspace.domain.models.voucher.Voucher

class PromoCodeSelectionDialogRef(
    private val receiver: SelectParkingViewModel,
) : (List<Voucher>) -> Unit {
    fun invokePromoCodeSelectionDialog(availableVouchers: List<Voucher>) {
        receiver.showPromoCodeSelectionDialog(availableVouchers)
    }

    override fun invoke(availableVouchers: List<Voucher>) {
        invokePromoCodeSelectionDialog(availableVouchers)
    }
}
