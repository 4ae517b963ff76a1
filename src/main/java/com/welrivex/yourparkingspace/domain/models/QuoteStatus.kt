/*
 * Three possible states of a quote, exposed by SearchResult as quoteStatus.
 */
package com.welrivex.yourparkingspace.domain.models

enum class QuoteStatus {
    QUOTE_REQUIRED,
    QUOTE_SET,
    QUOTE_UNAVAILABLE
}
