/*
 * Clears the loading state first, then emits the manage extras event request.
 */
package com.welrivex.yourparkingspace.app.presentation.bookings.details

suspend fun BookingDetailsViewModel.emitManageExtrasRequest() {
    showLoading.emit(false)
    _eventRequest.emit(
        BookingDetailsViewModel.EventRequest.ManageExtras
    )
}
