/*
 * Exposes the view model's showPromoCodeSelectionDialog as a Function1 taking a list of Voucher,
 * which it passes on as the same list reference.
 */
package com.welrivex.yourparkingspace.app.presentation.common.payment.cashless

import com.welrivex.yourparkingspace.domain.models.Voucher

internal class ShowPromoCodeSelectionDialogReference(
    private val receiver: SelectParkingViewModel
) : Function1<List<Voucher>, Unit> {
    override fun invoke(vouchers: List<Voucher>) {
        receiver.showPromoCodeSelectionDialog(vouchers)
    }
}
