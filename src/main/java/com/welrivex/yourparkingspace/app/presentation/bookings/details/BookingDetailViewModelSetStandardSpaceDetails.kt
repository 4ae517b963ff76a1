/*
 * Fetches a booking's space details, requests access info only for bookings that are not
 * cancelled, then emits the details; a booking with no space returns before any call.
 */
package com.welrivex.yourparkingspace.app.presentation.bookings.details

import com.welrivex.yourparkingspace.auth.domain.models.retryUntilSuccess
import com.welrivex.yourparkingspace.domain.models.Booking

internal suspend fun BookingDetailViewModel.loadStandardSpaceDetails(booking: Booking) {
    val space = booking.space ?: return
    val details = retryUntilSuccess {
        spaceDetailsRepository.getSpaceDetails(space.id)
    }

    // only get space access details if booking is not cancelled
    if (booking.cancelled.not()) {
        getSpaceAccessInfo(space.id, booking.start, booking.end)
    }

    _standardSpaceDetails.emit(details)

    // Nearby spaces are looked up only when the space is disabled or unapproved and its details
    // carry a location.
    if (!details.enabled || !details.approved) {
        details.location?.let { getNearbySpaces(it) }
    }
}
