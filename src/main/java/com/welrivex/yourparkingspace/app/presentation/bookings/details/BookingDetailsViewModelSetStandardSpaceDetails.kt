/*
 * Passes the fetch of a booking's standard space details through retryUntilSuccess, and calls
 * getSpaceAccessInfo only for uncancelled bookings. It then emits the details and looks for nearby
 * spaces when the space is disabled or unapproved.
 */
package com.welrivex.yourparkingspace.app.presentation.bookings.details

import androidx.lifecycle.viewModelScope
import com.welrivex.yourparkingspace.auth.domain.models.retryUntilSuccess
import com.welrivex.yourparkingspace.domain.models.booking.Booking
import kotlinx.coroutines.launch

private fun BookingDetailsViewModel.setStandardSpaceDetails(booking: Booking) {
    viewModelScope.launch {
        val spaceId = booking.space?.id ?: return@launch

        val spaceDetails = retryUntilSuccess { getSpaceDetails.execute(spaceId) }

        if (!booking.cancelled) {
            getSpaceAccessInfo(spaceId, booking.start, booking.end)
        }

        _standardSpaceDetails.emit(spaceDetails)

        // Nothing is looked up when the details have no location.
        if (!spaceDetails.enabled || !spaceDetails.approved) spaceDetails.location?.let { getNearbySpaces(it) }
    }
}
