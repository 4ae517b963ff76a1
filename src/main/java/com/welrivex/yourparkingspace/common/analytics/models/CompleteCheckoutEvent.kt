/*
 * An immutable record of a completed checkout. Its category is a BookingTerm, so it can only be
 * short term or long term.
 */
package com.welrivex.yourparkingspace.common.analytics.models

data class CompleteCheckoutEvent(
    val value: Double,
    val serviceFee: Double,
    val currency: String,
    val spaceName: String,
    val spaceId: String,
    val category: BookingTerm
)
