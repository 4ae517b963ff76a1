/*
 * Adapts showPromoCodeSelectionDialog to a callback taking a list of Voucher objects, handing the
 * list to the view model exactly as received.
 */
package com.welrivex.yourparkingspace.app.presentation.common.checkout.selectParking

import com.welrivex.yourparkingspace.domain.models.voucher.Voucher

private class PromoCodeSelectionRef(
    private val viewModel: SelectParkingViewModel,
) : (List<Voucher>) -> Unit {
    override fun invoke(vouchers: List<Voucher>) {
        viewModel.showPromoCodeSelectionDialog(vouchers)
    }
}
