/*
 * Merges the per-mode cashless tabs, each paired with an optional quote, into one ordered list for
 * display. The short-term and long-term options are folded into a single pre-book entry. Null
 * inputs are dropped, so the result keeps the order park-now, pre-book, on-exit and skips any
 * absent mode.
 */
package com.welrivex.yourparkingspace.app.presentation.common.payment.cashless

import com.welrivex.yourparkingspace.app.presentation.common.payment.cashless.models.BookingQuote
import com.welrivex.yourparkingspace.app.presentation.common.payment.cashless.models.BookingType
import com.welrivex.yourparkingspace.app.presentation.common.payment.cashless.models.CashlessTab
import com.welrivex.yourparkingspace.app.presentation.common.payment.cashless.models.PreBookTab

internal suspend fun combineTabs(
    parkNow: Pair<CashlessTab.ParkNow, BookingQuote?>?,
    shortTerm: Pair<PreBookTab.ShortTermCashlessTab, BookingQuote?>?,
    longTerm: Pair<PreBookTab.LongTermCashlessTab, BookingQuote?>?,
    onExit: Pair<CashlessTab.OnExit, BookingQuote?>?,
): List<Pair<CashlessTab, BookingQuote?>>? {
    // The pre-book tab groups both term options and carries only a placeholder quote
    val preBook: Pair<CashlessTab.PreBook, BookingQuote?>? = if (
        shortTerm == null && longTerm == null
    ) {
        // Neither term option exists, so no pre-book tab is built.
        null
    } else {
        val preBook = CashlessTab.PreBook(shortTerm, longTerm)

        val quote = BookingQuote(BookingType.PreBookPlaceholder)

        Pair(first = preBook, second = quote)
    }

    // Returns null instead of an empty list. For example, all four inputs null gives null, while
    // only longTerm gives one PreBook entry with the placeholder quote.
    return listOfNotNull(parkNow, preBook, onExit)
        .takeIf { it.isNotEmpty() }
}
