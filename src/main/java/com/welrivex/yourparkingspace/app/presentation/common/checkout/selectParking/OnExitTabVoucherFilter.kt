package com.welrivex.yourparkingspace.app.presentation.common.checkout.selectParking

import com.welrivex.yourparkingspace.app.presentation.common.checkout.selectParking.models.BookingQuote
import com.welrivex.yourparkingspace.app.presentation.common.checkout.selectParking.models.CashlessTab
import com.welrivex.yourparkingspace.app.presentation.common.checkout.selectParking.models.PromoCodeState

/**
 * Keeps only the short-term vouchers whose minimum booking price is covered by the quote's
 * pre-discount total, or by its booking price when there is none.
 */
internal fun onExitTabVoucherFilter(
    exit: CashlessTab.OnExit?,
    quote: BookingQuote,
    state: PromoCodeState,
) = exit?.let {
    // A null tab gives null, not a pair. The comparison is inclusive, so a voucher whose minimum
    // equals the total (10 against 10) stays, while 12 is dropped.
    it.copy(
        vouchers = state.shortTermVouchers
            .filter { voucher ->
                voucher.minBookingPrice <=
                    (quote.preDiscountTotalAmount ?: quote.bookingPriceAmount)
            },
    ) to quote
}
