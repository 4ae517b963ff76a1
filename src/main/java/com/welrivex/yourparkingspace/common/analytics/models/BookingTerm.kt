/*
 * Maps each booking term to the lowercase string reported as its value.
 */
package com.welrivex.yourparkingspace.common.analytics.models

enum class BookingTerm(val value: String) {
    SHORT_TERM("short_term"),
    LONG_TERM("long_term")
}
