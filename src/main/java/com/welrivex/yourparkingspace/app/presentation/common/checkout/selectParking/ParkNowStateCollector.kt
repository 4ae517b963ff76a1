/*
 * Requests a park-now quote for the tab's space and end date once the tab has been viewed,
 * choosing the express or standard quote path by promo state.
 */
package com.welrivex.yourparkingspace.app.presentation.common.checkout.selectParking

import com.welrivex.yourparkingspace.app.presentation.common.checkout.selectParking.models.CashlessTab
import com.welrivex.yourparkingspace.app.presentation.common.checkout.selectParking.models.PromoCodeState

private suspend fun ParkNowStateCollector(
    viewModel: SelectParkingViewModel,
    fr: Triple<CashlessTab.ParkNow?, PromoCodeState, String>
) {
    val (tab, state, voucherError) = fr

    val it = tab ?: return
    // A null or unviewed tab gets no quote.
    if (!it.viewed) return

    // An express promo code takes precedence; short-term vouchers are only used otherwise.
    if (state.selectedExpressPromoCode != null) {
        viewModel.updateExpressParkNowQuote(
            it.spaceId,
            it.endDate,
            state.selectedExpressPromoCode,
            voucherError
        )
    } else {
        viewModel.updateParkNowQuote(
            spaceId = it.spaceId,
            end = it.endDate,
            selectedVoucher = state.selectedVoucher,
            availableVouchers = state.shortTermVouchers,
            bookingVrn = voucherError
        )
    }
}
