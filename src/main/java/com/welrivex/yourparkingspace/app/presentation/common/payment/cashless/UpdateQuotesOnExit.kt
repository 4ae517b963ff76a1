/*
 * Requests a fresh pay-on-exit quote for a tab and promo state, unless the tab is absent, still
 * loading or not yet viewed.
 */
package com.welrivex.yourparkingspace.app.presentation.common.payment.cashless

import com.welrivex.yourparkingspace.app.presentation.common.payment.cashless.models.CashlessTab
import com.welrivex.yourparkingspace.app.presentation.common.payment.cashless.models.PromoCodeState

suspend fun SelectParkingViewModel.updateQuotesOnExit(pair: Pair<CashlessTab.OnExit?, PromoCodeState>) {
    val exit = pair.first ?: return
    val state = pair.second

    if (exit.sessionLoading || !exit.viewed) {
        return
    }

    // An express promo code wins; otherwise the selected voucher and short-term vouchers drive the
    // quote.
    if (state.selectedExpressPromoCode != null) {
        updateExpressPostPayQuote(exit.spaceId, exit.start, exit.end, state.selectedExpressPromoCode)
    } else {
        updatePostPayQuote(exit.spaceId, exit.start, exit.end, state.selectedVoucher, state.shortTermVouchers)
    }
}
