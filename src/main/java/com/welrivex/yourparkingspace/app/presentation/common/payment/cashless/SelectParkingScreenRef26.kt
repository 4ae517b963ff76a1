/*
 * Adapts showPromoCodeSelectionDialog to a Function1 that takes a voucher list and returns Unit.
 */
package com.welrivex.yourparkingspace.app.presentation.common.payment.cashless

import com.welrivex.yourparkingspace.domain.models.Voucher

internal class SelectParkingScreenRef26(private val viewModel: SelectParkingViewModel) : Function1<List<Voucher>, Unit> {
    /**
     * The caller's list goes to the view model as it is, with no filtering or copying here.
     */
    override fun invoke(vouchers: List<Voucher>) {
        viewModel.showPromoCodeSelectionDialog(vouchers)
    }
}
