@file:JvmName("UberRideQuoteKt")

package com.welrivex.yourparkingspace.domain.models.ancillaryProducts.uber

import java.util.Date

/**
 * Quotes are only valid for a fixed window of time, which is reported
 * as the `expiresAt` field on the [UberRideFare] object.
 *
 * @return the still valid fare that expires first, or null if they've all expired.
 */
fun List<UberRideQuote>.getFirstExpiringFare(): UberRideFare? {
    val now = Date()
    val quote = this.mapNotNull { it.quote }

    // Remove expired quotes
    val nonExpiredQuotes = quote.filter {
        // A null expiresAt counts as expired, as does one equal to now.
        it.expiresAt?.after(now) == true
    }

    // Pick the quote that expires soonest
    return nonExpiredQuotes.minByOrNull {
        // Non-null here because the filter kept only fares with expiresAt set; an empty list gives
        // null.
        it.expiresAt!!
    }
}
