/*
 * Requests a park-now quote for a tab and promo pair, choosing the express or voucher request.
 */
package com.welrivex.yourparkingspace.app.presentation.common.payment.cashless

import com.welrivex.yourparkingspace.app.presentation.common.payment.cashless.models.CashlessTab
import com.welrivex.yourparkingspace.app.presentation.common.payment.cashless.models.PromoCodeState

suspend fun SelectParkingViewModel.updateQuotesOnParkNow(pair: Pair<CashlessTab.ParkNow?, PromoCodeState>) {
    val now = pair.first ?: return
    val state = pair.second

    // Tabs not yet viewed get no quote.
    if (!now.viewed) {
        return
    }

    // A selected express promo code takes precedence over vouchers.
    if (state.selectedExpressPromoCode != null) {
        updateExpressParkNowQuote(now.spaceId, now.endDate, state.selectedExpressPromoCode)
    } else {
        updateParkNowQuote(now.spaceId, now.endDate, state.selectedVoucher, state.shortTermVouchers)
    }
}
