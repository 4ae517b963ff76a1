/*
 * Fetches the details of the space with the held id through the view model's getSpaceDetails use
 * case and returns its Result unchanged.
 */
package com.welrivex.yourparkingspace.app.presentation.bookings.details

import com.welrivex.yourparkingspace.auth.domain.models.Result
import com.welrivex.yourparkingspace.domain.models.SpaceDetails

class BookingAgainSpaceFetcher(private val viewModel: BookingDetailsViewModel, private val id: Long) {
    suspend operator fun invoke(): Result<SpaceDetails> = viewModel.getSpaceDetails.execute(id)
}
