/*
 * Turns a refresh result callback into one of two injected actions: success runs the success
 * action, and failure reports an error.
 */
package com.welrivex.yourparkingspace.app.presentation.bookings.details

import com.welrivex.yourparkingspace.auth.domain.models.ErrorType

class RefreshBookingResultHandler(
    private val refreshSuccessAction: () -> Unit,
    private val refreshErrorAction: (messageType: BookingDetailsViewModel.MessageType) -> Unit
) : (Boolean, ErrorType) -> Unit {

    override operator fun invoke(success: Boolean, errorType: ErrorType) {
        if (success) {
            refreshSuccessAction.invoke()
        } else {
            // The error type is ignored, so every kind of failure reports GENERIC_ERROR.
            refreshErrorAction.invoke(BookingDetailsViewModel.MessageType.GENERIC_ERROR)
        }
    }
}
