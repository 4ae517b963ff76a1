/*
 * Result of a card purchase: created bookings and reservation ids, both empty by default.
 */
package com.welrivex.yourparkingspace.domain.models

class CardPurchaseResponse(
    val bookings: List<Booking> = listOf(),
    val reservationIds: List<Long> = listOf()
)
