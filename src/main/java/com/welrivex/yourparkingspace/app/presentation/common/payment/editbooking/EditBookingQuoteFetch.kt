/*
 * Requests a quote for changing an existing booking, passing the original booking's id with the
 * new start and end held in the supplied state.
 */
package com.welrivex.yourparkingspace.app.presentation.common.payment.editbooking

import com.welrivex.yourparkingspace.auth.domain.models.Result
import com.welrivex.yourparkingspace.domain.models.ShortTermQuote

private class EditBookingQuoteFetch(
    private val model: EditBookingViewModel,
    private val state: EditBookingViewModel.EditBookingState,
) {
    suspend fun fetch(): Result<ShortTermQuote> = model.getEditBookingQuote.execute(
        model.originalBooking.id,
        state.editStart,
        state.editEnd,
    )
}
