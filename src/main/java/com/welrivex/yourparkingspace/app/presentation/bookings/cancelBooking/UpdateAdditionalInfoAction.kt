/*
 * Forwards each new additional-information string to the view model unchanged.
 */
package com.welrivex.yourparkingspace.app.presentation.bookings.cancelBooking

private class UpdateAdditionalInfoAction(
    private val viewModel: CancelBookingViewModel
) : (String) -> Unit {
    override fun invoke(additionalInfo: String) {
        viewModel.updateAdditionalInfo(additionalInfo)
    }
}
