/*
 * Wraps showPromoCodeSelectionDialog as a (List<Voucher>) -> Unit lambda. It does no filtering or
 * copying, so the view model sees the caller's exact list.
 */
package unnamed

import com.welrivex.yourparkingspace.app.presentation.common.checkout.selectParking.SelectParkingViewModel
import com.welrivex.yourparkingspace.domain.models.voucher.Voucher

class PromoCodeSelectionDialogFunction(
    private val viewModel: SelectParkingViewModel,
) : Function1<List<Voucher>, Unit> {
    override fun invoke(vouchers: List<Voucher>) {
        viewModel.showPromoCodeSelectionDialog(vouchers)
    }
}
