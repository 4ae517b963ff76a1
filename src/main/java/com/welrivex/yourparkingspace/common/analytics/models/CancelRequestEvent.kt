/*
 * Holds a cancellation's reason, amounts, transaction id and items. Each field is mutable and
 * defaults to empty or zero, except currency, which defaults to GBP.
 */
package com.welrivex.yourparkingspace.common.analytics.models

data class CancelRequestEvent(
    var reason: String = "",
    var value: Double = 0.0,
    var serviceFee: Double = 0.0,
    var transactionId: Long = 0L,
    var currency: String = "GBP",
    var items: List<BookingAnalyticItem> = emptyList()
)
