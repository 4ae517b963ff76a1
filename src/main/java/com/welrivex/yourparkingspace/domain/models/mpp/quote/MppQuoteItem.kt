/*
 * Pairs a name with an integer amount as one line of a quote.
 */
package com.welrivex.yourparkingspace.domain.models.mpp.quote

data class MppQuoteItem(
    val name: String,
    val amount: Int,
)
