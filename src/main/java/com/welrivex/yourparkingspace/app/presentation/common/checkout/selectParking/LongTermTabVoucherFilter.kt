package com.welrivex.yourparkingspace.app.presentation.common.checkout.selectParking

import com.welrivex.yourparkingspace.app.presentation.common.checkout.selectParking.models.BookingQuote
import com.welrivex.yourparkingspace.app.presentation.common.checkout.selectParking.models.PreBookTab
import com.welrivex.yourparkingspace.app.presentation.common.checkout.selectParking.models.PromoCodeState

/**
 * Keeps only the long-term vouchers whose minimum booking price is covered by the quote's
 * pre-discount total, or by its booking price when there is none.
 */
internal fun longTermTabVoucherFilter(
    tab: PreBookTab.LongTermCashlessTab?,
    quote: BookingQuote,
    state: PromoCodeState,
) = tab?.let {
    // A null tab gives null rather than a pair. The bound is inclusive: with a total of 10, a
    // voucher with minimum 10 stays and one with minimum 12 is dropped.
    it.copy(
        vouchers = state.longTermVouchers
            .filter { voucher ->
                voucher.minBookingPrice <=
                    (quote.preDiscountTotalAmount ?: quote.bookingPriceAmount)
            },
    ) to quote
}
