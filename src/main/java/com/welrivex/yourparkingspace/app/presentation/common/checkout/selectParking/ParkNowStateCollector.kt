package com.welrivex.yourparkingspace.app.presentation.common.checkout.selectParking

import com.welrivex.yourparkingspace.app.presentation.common.checkout.selectParking.models.CashlessTab
import com.welrivex.yourparkingspace.app.presentation.common.checkout.selectParking.models.PromoCodeState

private suspend fun ParkNowStateCollector(
    viewModel: SelectParkingViewModel,
    fr: Triple<CashlessTab.ParkNow?, PromoCodeState, String>
) {
    val (tab, state, voucherError) = fr

    // No quote is requested until a tab exists and has been viewed.
    val it = tab ?: return
    if (!it.viewed) return

    // An express promo code takes precedence; otherwise the selected voucher and short-term
    // vouchers are quoted.
    if (state.selectedExpressPromoCode != null) {
        viewModel.quoteWithPromoCode(
            it.spaceId,
            it.endDate,
            state.selectedExpressPromoCode,
            voucherError
        )
    } else {
        viewModel.quoteWithVoucher(
            spaceId = it.spaceId,
            endDate = it.endDate,
            selectedVoucher = state.selectedVoucher,
            otherPurchaseLinkedVouchers = state.shortTermVouchers,
            voucherError = voucherError
        )
    }
}
