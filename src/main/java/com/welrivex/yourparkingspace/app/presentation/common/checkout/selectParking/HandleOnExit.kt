/*
 * Refreshes the post-pay quote for an on-exit tab, using the booking id as the VRN.
 */
package com.welrivex.yourparkingspace.app.presentation.common.checkout.selectParking

import com.welrivex.yourparkingspace.app.presentation.common.checkout.selectParking.models.CashlessTab
import com.welrivex.yourparkingspace.app.presentation.common.checkout.selectParking.models.PromoCodeState

internal suspend fun SelectParkingViewModel.handleOnExit(triple: Triple<CashlessTab.OnExit?, PromoCodeState, String>) {
    val (cashlessTab, promoCodeState, bookingId) = triple
    cashlessTab ?: return
    // The quote is requested only for a tab that has been viewed and has no session loading;
    // otherwise the call does nothing.
    if (!cashlessTab.viewed || cashlessTab.sessionLoading) return
    // A selected express promo code takes priority and sends the express quote request. Any chosen
    // voucher is then not passed on.
    if (promoCodeState.selectedExpressPromoCode != null) {
        updateExpressPostPayQuote(
            spaceId = cashlessTab.spaceId,
            start = cashlessTab.start,
            end = cashlessTab.end,
            promoCode = promoCodeState.selectedExpressPromoCode,
            bookingVrn = bookingId
        )
    } else {
        // Without an express code, the selected voucher and the short-term voucher list go to the
        // standard post-pay quote.
        updatePostPayQuote(
            spaceId = cashlessTab.spaceId,
            start = cashlessTab.start,
            end = cashlessTab.end,
            selectedVoucher = promoCodeState.selectedVoucher,
            availableVouchers = promoCodeState.shortTermVouchers,
            bookingVrn = bookingId
        )
    }
}
