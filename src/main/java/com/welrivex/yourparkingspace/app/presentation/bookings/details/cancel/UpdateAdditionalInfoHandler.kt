/*
 * Passes each new additional-info text, as given, to the cancel view model.
 */
package com.welrivex.yourparkingspace.app.presentation.bookings.details.cancel

internal class UpdateAdditionalInfoHandler(
    private val viewModel: CancelBookingViewModel,
) : Function1<String, Unit> {
    override fun invoke(info: String) {
        viewModel.updateAdditionalInfo(info)
    }
}
