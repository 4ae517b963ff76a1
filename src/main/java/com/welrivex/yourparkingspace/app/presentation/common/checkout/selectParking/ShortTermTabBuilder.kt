/*
 * Copies a short-term tab keeping only vouchers the quote's price qualifies for, paired with the
 * quote, or returns null when there is no tab.
 */
package com.welrivex.yourparkingspace.app.presentation.common.checkout.selectParking

import com.welrivex.yourparkingspace.app.presentation.common.checkout.selectParking.models.BookingQuote
import com.welrivex.yourparkingspace.app.presentation.common.checkout.selectParking.models.PreBookTab
import com.welrivex.yourparkingspace.app.presentation.common.checkout.selectParking.models.PromoCodeState

/**
 * Builds the short-term tab state, keeping only the vouchers whose minimum booking price the quote reaches.
 */
private object ShortTermTabBuilder {
    fun build(
        tab: PreBookTab.ShortTermCashlessTab?,
        quote: BookingQuote,
        state: PromoCodeState,
    ): Pair<PreBookTab.ShortTermCashlessTab, BookingQuote>? {
        if (tab == null) return null
        val updatedVouchers = state.shortTermVouchers.filter {
            // The threshold is the pre-discount total when present, else the booking price: a
            // minimum of 10 with a pre-discount total of 12 keeps the voucher even if the booking
            // price is 8.
            it.minBookingPrice <= (quote.preDiscountTotalAmount ?: quote.bookingPriceAmount)
        }
        return Pair(tab.copy(vouchers = updatedVouchers), quote)
    }
}
