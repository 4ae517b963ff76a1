/*
 * Loads the details of a booking's space through retryUntilSuccess and pushes them into the view
 * model in order: availability is checked unless the booking is cancelled, the details are
 * emitted, the location is updated when the space is disabled or unapproved, and live bookings get
 * their live-parking data refreshed.
 */
package com.welrivex.yourparkingspace.app.presentation.bookings.details

import com.welrivex.yourparkingspace.auth.domain.models.retryUntilSuccess
import com.welrivex.yourparkingspace.domain.models.booking.Booking
import kotlin.math.roundToInt

class SetStandardSpaceDetailsJob(private val viewModel: BookingDetailsViewModel, private val booking: Booking) {
    suspend operator fun invoke() {
        val space = booking.space ?: return

        val spaceDetails = retryUntilSuccess { viewModel.getSpaceDetails.execute(space.id) }

        if (!booking.cancelled)
            viewModel.checkAvailability(space.id, booking.start, booking.end)

        viewModel.spaceDetailsFlow.emit(spaceDetails)

        if (!spaceDetails.enabled || !spaceDetails.approved) {
            spaceDetails.location?.let { viewModel.updateLocation(it) }
        }

        // Price text such as "12.6" becomes 13; a null price or text that does not parse as a
        // number gives a null price.
        if (booking.isLive) {
            viewModel.updateLiveParking(
                start = booking.start,
                isPeriodBooking = !booking.isHourly,
                currentUser = viewModel.currentUserFlow.value,
                location = space.location,
                currency = space.currency.value,
                price = booking.price?.toDoubleOrNull()?.roundToInt()
            )
        }
    }
}
