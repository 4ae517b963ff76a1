/*
 * Fills in a booking's space location and address from its mpp details, publishes the updated
 * booking, then keeps those details on the view model.
 */
package com.welrivex.yourparkingspace.app.presentation.bookings.details

import com.welrivex.yourparkingspace.auth.domain.models.retryUntilSuccess
import com.welrivex.yourparkingspace.domain.models.Booking

/**
 * Set mpp space details.
 */
suspend fun BookingDetailViewModel.setMppSpaceDetails(booking: Booking) {
    // No emit happens if the space or its mppId is null.
    val mppId = booking.space?.mppId ?: return

    val details = retryUntilSuccess { getMppSpaceDetails.execute(mppId) }

    _booking.emit(
        booking.copy(
            space = booking.space?.copy(
                location = details.geoData.toLatLng(),
                address = details.address?.toAddress(),
            )
        )
    )
    // This is set after the emit, so collectors of _booking may see the new booking first.
    mppSpaceDetails = details
}
