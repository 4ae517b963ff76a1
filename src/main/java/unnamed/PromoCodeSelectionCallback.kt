/*
 * Adapts showPromoCodeSelectionDialog to a callback taking a List<Voucher>. The list reference
 * passes to the view model as received, empty lists included.
 */
package unnamed

import com.welrivex.yourparkingspace.app.presentation.common.checkout.selectParking.SelectParkingViewModel
import com.welrivex.yourparkingspace.domain.models.voucher.Voucher

class PromoCodeSelectionCallback(
    private val viewModel: SelectParkingViewModel,
) : Function1<List<Voucher>, Unit> {
    override fun invoke(vouchers: List<Voucher>) {
        viewModel.showPromoCodeSelectionDialog(vouchers)
    }
}
