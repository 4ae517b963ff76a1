/*
 * Card purchase result carrying bookings and reservation ids, each defaulting to an empty list.
 */
package com.welrivex.yourparkingspace.domain.models.purchase

import com.welrivex.yourparkingspace.domain.models.booking.Booking

class CardPurchaseResponse(
    val bookings: List<Booking> = emptyList(),
    val reservationIds: List<Long> = emptyList()
)
