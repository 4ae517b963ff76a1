package com.welrivex.yourparkingspace.app.presentation.common.checkout.selectParking

import com.welrivex.yourparkingspace.app.presentation.common.checkout.selectParking.models.BookingQuote
import com.welrivex.yourparkingspace.app.presentation.common.checkout.selectParking.models.CashlessTab
import com.welrivex.yourparkingspace.app.presentation.common.checkout.selectParking.models.PromoCodeState

/**
 * Keeps only the short-term vouchers whose minimum booking price is covered by the quote's
 * pre-discount total, or by its booking price when there is none.
 */
internal fun parkNowTabVoucherFilter(
    now: CashlessTab.ParkNow?,
    quote: BookingQuote,
    state: PromoCodeState,
) = now?.let {
    // Null input gives null rather than a pair. The comparison is inclusive: with a total of 10, a
    // minimum of 10 is kept and 12 is dropped.
    it.copy(
        vouchers = state.shortTermVouchers
            .filter { voucher ->
                voucher.minBookingPrice <=
                    (quote.preDiscountTotalAmount ?: quote.bookingPriceAmount)
            },
    ) to quote
}
