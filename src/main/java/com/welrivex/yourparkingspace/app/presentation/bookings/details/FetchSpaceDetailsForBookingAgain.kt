package com.welrivex.yourparkingspace.app.presentation.bookings.details

import com.welrivex.yourparkingspace.auth.domain.models.Result
import com.welrivex.yourparkingspace.domain.models.SpaceDetails

/**
 * Fetch space details for booking again.
 */
suspend fun BookingDetailViewModel.fetchSpaceDetailsForBookingAgain(
    id: Long
): Result<SpaceDetails> =
    getSpaceDetails.execute(id)
