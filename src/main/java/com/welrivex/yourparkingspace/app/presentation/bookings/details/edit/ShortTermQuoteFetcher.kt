package com.welrivex.yourparkingspace.app.presentation.bookings.details.edit

import com.welrivex.yourparkingspace.auth.domain.models.Result
import com.welrivex.yourparkingspace.domain.models.quotes.ShortTermQuote

/**
 * Requests a quote for moving the original booking to the new start and end dates.
 */
internal suspend fun fetchShortTermQuote(viewModel: EditBookingViewModel, state: EditBookingViewModel.EditBookingState): Result<ShortTermQuote> {
    // The original booking's id is sent with the edited start and end from the state.
    return viewModel.getEditBookingQuoteUseCase.execute(viewModel.originalBooking.id, state.newStart, state.newEnd)
}
