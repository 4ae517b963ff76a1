package com.welrivex.yourparkingspace.app.presentation.common.checkout.selectParking

import com.welrivex.yourparkingspace.app.presentation.common.checkout.selectParking.models.BookingQuote
import com.welrivex.yourparkingspace.app.presentation.common.checkout.selectParking.models.PreBookTab
import com.welrivex.yourparkingspace.app.presentation.common.checkout.selectParking.models.PromoCodeState

/**
 * Keeps only the short-term vouchers whose minimum booking price is covered by the quote's
 * pre-discount total, or by its booking price when there is none.
 */
internal fun shortTermTabVoucherFilter(
    tab: PreBookTab.ShortTermCashlessTab?,
    quote: BookingQuote,
    state: PromoCodeState,
) = tab?.let {
    // A null tab gives null, not a pair. The bound is inclusive: against a total of 10, a voucher
    // with minimum 10 is kept and one with minimum 12 is dropped.
    it.copy(
        vouchers = state.shortTermVouchers
            .filter { voucher ->
                voucher.minBookingPrice <=
                    (quote.preDiscountTotalAmount ?: quote.bookingPriceAmount)
            },
    ) to quote
}
