/*
 * Narrows an on-exit tab's vouchers to the short-term ones the quote qualifies for, and returns
 * the narrowed copy paired with the same quote.
 */
package com.welrivex.yourparkingspace.app.presentation.common.payment.cashless

import com.welrivex.yourparkingspace.app.presentation.common.payment.cashless.models.BookingQuote
import com.welrivex.yourparkingspace.app.presentation.common.payment.cashless.models.CashlessTab
import com.welrivex.yourparkingspace.app.presentation.common.payment.cashless.models.PromoCodeState
import com.welrivex.yourparkingspace.domain.models.Voucher

// Keeps only the short-term vouchers whose minimum booking price the quote reaches
fun filterOnExitTab(
    exit: CashlessTab.OnExit?,
    quote: BookingQuote,
    state: PromoCodeState
): Pair<CashlessTab.OnExit, BookingQuote>? {
    // No on-exit tab gives null.
    if (exit == null) {
        return null
    }
    // preDiscountTotalAmount is preferred over bookingPriceAmount: with a pre-discount total of 30
    // and a price of 20, a voucher requiring 25 is kept.
    val vouchers = state.shortTermVouchers.filter { voucher: Voucher ->
        voucher.minBookingPrice <= (quote.preDiscountTotalAmount ?: quote.bookingPriceAmount)
    }
    val copy = exit.copy(vouchers = vouchers)
    return Pair(copy, quote)
}
