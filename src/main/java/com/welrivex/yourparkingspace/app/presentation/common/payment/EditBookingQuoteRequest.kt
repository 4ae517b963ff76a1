package com.welrivex.yourparkingspace.app.presentation.common.payment

import com.welrivex.yourparkingspace.auth.domain.models.Result
import com.welrivex.yourparkingspace.domain.models.ShortTermQuote

/**
 * Quotes the edited start and end from the state against the original booking's id.
 */
class EditBookingQuoteRequest(
    private val model: ConfirmPayViewModel,
    private val state: ConfirmPayViewModel.EditBookingState
) {

    // Edit a booking quote doesn't return a single, like the other quote types
    suspend operator fun invoke(): Result<ShortTermQuote> =
        model.getEditBookingQuote.execute(model.originalBooking.id, state.editStart, state.editEnd)

}
