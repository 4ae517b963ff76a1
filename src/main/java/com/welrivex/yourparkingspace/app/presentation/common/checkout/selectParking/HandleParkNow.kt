/*
 * Refreshes the park-now quote for a viewed tab, sending only an end date, with the booking id as
 * the VRN.
 */
package com.welrivex.yourparkingspace.app.presentation.common.checkout.selectParking

import com.welrivex.yourparkingspace.app.presentation.common.checkout.selectParking.models.CashlessTab
import com.welrivex.yourparkingspace.app.presentation.common.checkout.selectParking.models.PromoCodeState

internal suspend fun SelectParkingViewModel.handleParkNow(triple: Triple<CashlessTab.ParkNow?, PromoCodeState, String>) {
    val (cashlessTab, promoCodeState, bookingId) = triple
    cashlessTab ?: return
    // Unlike handleOnExit, a loading session does not block the request here.
    if (!cashlessTab.viewed) return
    // An express promo code chooses the express quote request and leaves vouchers out.
    if (promoCodeState.selectedExpressPromoCode != null) {
        updateExpressParkNowQuote(
            spaceId = cashlessTab.spaceId,
            end = cashlessTab.endDate,
            promoCode = promoCodeState.selectedExpressPromoCode,
            bookingVrn = bookingId
        )
    } else {
        // Otherwise the selected voucher and the short-term vouchers go to the standard park-now
        // quote.
        updateParkNowQuote(
            spaceId = cashlessTab.spaceId,
            end = cashlessTab.endDate,
            selectedVoucher = promoCodeState.selectedVoucher,
            availableVouchers = promoCodeState.shortTermVouchers,
            bookingVrn = bookingId
        )
    }
}
