/*
 * Handles a failure to collect device data by hiding the loading indicator and logging a fixed
 * debug message; the exception's details are not logged.
 */
package com.welrivex.yourparkingspace.app.presentation.bookings.details.edit

import timber.log.Timber

class DeviceDataErrorListener(
    private val viewModel: EditBookingViewModel
) : (Exception) -> Unit {
    override fun invoke(it: Exception) {
        viewModel.mutableUiEvents.p(EditBookingViewModel.ViewEvent.HideLoading)
        Timber.d("Error collecting device data")
    }
}
