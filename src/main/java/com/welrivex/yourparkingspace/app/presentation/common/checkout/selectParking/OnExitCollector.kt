/*
 * Requests a post-pay quote for the on-exit tab from a triple of tab, promo code state and ANPR
 * vrn. A selected express promo code goes to updateExpressPostPayQuote. Otherwise
 * updatePostPayQuote receives the selected voucher and the short-term voucher list.
 */
package com.welrivex.yourparkingspace.app.presentation.common.checkout.selectParking

import com.welrivex.yourparkingspace.app.presentation.common.checkout.selectParking.models.CashlessTab
import com.welrivex.yourparkingspace.app.presentation.common.checkout.selectParking.models.PromoCodeState

internal class OnExitCollector(private val viewModel: SelectParkingViewModel) {
    suspend operator fun invoke(
        values: Triple<CashlessTab.OnExit?, PromoCodeState,
                String?>
    ) {
        val (onExit, promoCodeState, anprVrn) = values
        // A null tab, a tab not yet viewed, or one still loading its session requests no quote.
        if (onExit?.viewed != true || onExit.sessionLoading) return
        // In either call a null vrn is sent as an empty string.
        promoCodeState.selectedExpressPromoCode?.let {
            viewModel.updateExpressPostPayQuote(
                spaceId = onExit.spaceId,
                start = onExit.start,
                end = onExit.end,
                promoCode = it,
                bookingVrn = anprVrn.orEmpty()
            )
        } ?: viewModel.updatePostPayQuote(
            spaceId = onExit.spaceId,
            start = onExit.start,
            end = onExit.end,
            selectedVoucher = promoCodeState.selectedVoucher,
            availableVouchers = promoCodeState.shortTermVouchers,
            bookingVrn = anprVrn.orEmpty()
        )
    }
}
