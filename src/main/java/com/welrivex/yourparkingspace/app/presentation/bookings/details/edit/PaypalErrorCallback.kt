/*
 * Handles a PayPal device-data failure by hiding the edit screen's loading indicator and logging a
 * debug message.
 */
package com.welrivex.yourparkingspace.app.presentation.bookings.details.edit

import timber.log.Timber

private class PaypalErrorCallback(private val model: EditBookingViewModel) :
    (Exception) -> Unit {
    override fun invoke(it: Exception) {
        model._screenState.value = EditBookingViewModel.ScreenState.HideLoading
        Timber.d("Error collecting device data")
    }
}
