package com.welrivex.yourparkingspace.app.presentation.common.checkout.selectParking

import com.welrivex.yourparkingspace.app.presentation.common.checkout.selectParking.models.BookingQuote
import com.welrivex.yourparkingspace.app.presentation.common.checkout.selectParking.models.BookingType
import com.welrivex.yourparkingspace.app.presentation.common.checkout.selectParking.models.CashlessTab
import com.welrivex.yourparkingspace.app.presentation.common.checkout.selectParking.models.PreBookTab

/**
 * Tab order is fixed: park now, then pre-book, then on exit. Null tabs are skipped.
 */
fun selectParkingTabs(
    parkNowTabWithQuote: Pair<CashlessTab.ParkNow, BookingQuote>?,
    shortStayTabWithQuote: Pair<PreBookTab.ShortTermCashlessTab, BookingQuote>?,
    longStayTabWithQuote: Pair<PreBookTab.LongTermCashlessTab, BookingQuote>?,
    onExitTabWithQuote: Pair<CashlessTab.OnExit, BookingQuote>?,
): List<Pair<CashlessTab, BookingQuote>>? {
    return listOfNotNull(
        parkNowTabWithQuote,

        // If either the short stay tab or long stay tab is available make the pre-book tab, or else it should
        // be hidden.
        if (shortStayTabWithQuote != null || longStayTabWithQuote != null) {
            // Placeholder quote for the pre-book tab.
            val selectQuote = BookingQuote(BookingType.PreBookPlaceholder)
            // Pre-book holds both stay tabs, either of which may be null, and is paired with the
            // placeholder quote.
            CashlessTab.PreBook(
                shortStayTabWithQuote,
                longStayTabWithQuote
            ) to selectQuote
        } else {
            null
        },

        onExitTabWithQuote,
    ).ifEmpty {
        // With no tab at all, callers get null rather than an empty list.
        null
    }
}
