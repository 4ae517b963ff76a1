/*
 * Requests a price quote for moving the original booking to the state's edited start and end
 * times.
 */
package com.welrivex.yourparkingspace.app.presentation.bookings.details.edit

private suspend fun EditBookingViewModel.fetchEditBookingQuote(state: EditBookingViewModel.EditBookingState) =
    getEditBookingQuote.execute(
        originalBooking.id,
        state.editStart,
        state.editEnd
    )
