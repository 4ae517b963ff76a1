/*
 * Narrows a short-term pre-book tab's vouchers to those the quote qualifies for, and returns the
 * copy paired with the same quote.
 */
package com.welrivex.yourparkingspace.app.presentation.common.payment.cashless

import com.welrivex.yourparkingspace.app.presentation.common.payment.cashless.models.BookingQuote
import com.welrivex.yourparkingspace.app.presentation.common.payment.cashless.models.PreBookTab
import com.welrivex.yourparkingspace.app.presentation.common.payment.cashless.models.PromoCodeState
import com.welrivex.yourparkingspace.domain.models.Voucher

// Keeps only the short-term vouchers whose minimum booking price the quote reaches
fun filterShortTermTab(
    tab: PreBookTab.ShortTermCashlessTab?,
    quote: BookingQuote,
    state: PromoCodeState
): Pair<PreBookTab.ShortTermCashlessTab, BookingQuote>? {
    // A null tab short-circuits to null.
    if (tab == null) {
        return null
    }
    // The threshold is the pre-discount total when set, otherwise the booking price; at a
    // pre-discount total of 30, a voucher with a minimum of 30 is kept.
    val vouchers = state.shortTermVouchers.filter { voucher: Voucher ->
        voucher.minBookingPrice <= (quote.preDiscountTotalAmount ?: quote.bookingPriceAmount)
    }
    val copy = tab.copy(vouchers = vouchers)
    return Pair(copy, quote)
}
