/*
 * Gives the park-now tab the short-term vouchers that the quote qualifies for and pairs it with
 * the same quote. A missing tab yields null.
 */
package com.welrivex.yourparkingspace.app.presentation.common.checkout.selectParking

import com.welrivex.yourparkingspace.app.presentation.common.checkout.selectParking.models.BookingQuote
import com.welrivex.yourparkingspace.app.presentation.common.checkout.selectParking.models.CashlessTab
import com.welrivex.yourparkingspace.app.presentation.common.checkout.selectParking.models.PromoCodeState

private class ParkNowTabMapper {

    suspend operator fun invoke(
        tab: CashlessTab.ParkNow?,
        quote: BookingQuote,
        promoCodeState: PromoCodeState
    ): Pair<CashlessTab.ParkNow, BookingQuote>? {
        tab ?: return null

        return tab.copy(
            vouchers = promoCodeState.shortTermVouchers.filter {
                // The comparison is inclusive. When preDiscountTotalAmount is null,
                // bookingPriceAmount is compared instead, so a price of 5 keeps a voucher with
                // minimum 5.
                it.minBookingPrice <= (quote.preDiscountTotalAmount ?: quote.bookingPriceAmount)
            }
        ) to quote
    }
}
