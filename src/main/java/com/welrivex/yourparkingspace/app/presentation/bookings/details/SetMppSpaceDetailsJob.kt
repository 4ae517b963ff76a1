/*
 * For a booking whose space carries an mpp id, loads that space's details through
 * retryUntilSuccess, republishes the booking with the fetched location and address, then hands the
 * details to the view model.
 */
package com.welrivex.yourparkingspace.app.presentation.bookings.details

import com.welrivex.yourparkingspace.auth.domain.models.retryUntilSuccess
import com.welrivex.yourparkingspace.domain.models.booking.Booking

class SetMppSpaceDetailsJob(private val viewModel: BookingDetailsViewModel, private val booking: Booking) {
    suspend operator fun invoke() {
        // A booking without a space or without an mpp id returns here, and nothing is emitted.
        val space = booking.space ?: return
        val mppId = space.mppId ?: return

        val mppSpaceDetails = retryUntilSuccess { viewModel.getMppSpaceDetails.execute(mppId) }
        viewModel.bookingFlow.emit(booking.copy(space = booking.space?.copy(location = mppSpaceDetails.geoData.toLatLng(), address = mppSpaceDetails.address?.toAddress())))
        viewModel.updateSpaceDetails(mppSpaceDetails)
    }
}
