package com.welrivex.yourparkingspace.app.presentation.bookings.details

import com.welrivex.yourparkingspace.auth.domain.models.Result
import com.welrivex.yourparkingspace.domain.models.Space
import com.welrivex.yourparkingspace.domain.models.SpaceDetails

/**
 * Fetch standard space details.
 */
suspend fun BookingDetailViewModel.fetchStandardSpaceDetails(space: Space): Result<SpaceDetails> =
    getSpaceDetails.execute(space.id)
