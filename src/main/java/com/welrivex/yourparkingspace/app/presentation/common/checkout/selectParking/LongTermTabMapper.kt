/*
 * Keeps only the long-term vouchers from promoCodeState whose minimum booking price the quote
 * reaches, then returns the updated tab with the unchanged quote. A null tab gives null.
 */
package com.welrivex.yourparkingspace.app.presentation.common.checkout.selectParking

import com.welrivex.yourparkingspace.app.presentation.common.checkout.selectParking.models.BookingQuote
import com.welrivex.yourparkingspace.app.presentation.common.checkout.selectParking.models.PreBookTab
import com.welrivex.yourparkingspace.app.presentation.common.checkout.selectParking.models.PromoCodeState

private class LongTermTabMapper {

    suspend operator fun invoke(
        tab: PreBookTab.LongTermCashlessTab?,
        quote: BookingQuote,
        promoCodeState: PromoCodeState
    ): Pair<PreBookTab.LongTermCashlessTab, BookingQuote>? {
        tab ?: return null

        return tab.copy(
            vouchers = promoCodeState.longTermVouchers.filter {
                // The quote uses preDiscountTotalAmount when it is non-null and bookingPriceAmount
                // otherwise. For example, with a pre-discount total of 12, a voucher with minimum
                // 12 is kept and one with minimum 13 is dropped.
                it.minBookingPrice <= (quote.preDiscountTotalAmount ?: quote.bookingPriceAmount)
            }
        ) to quote
    }
}
