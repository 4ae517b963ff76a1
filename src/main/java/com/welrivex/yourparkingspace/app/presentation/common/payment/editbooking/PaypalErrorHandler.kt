/*
 * When collecting PayPal device data fails, hides the loading state and logs; the exception itself
 * is ignored.
 */
package com.welrivex.yourparkingspace.app.presentation.common.payment.editbooking

import timber.log.Timber

private class PaypalErrorHandler(
    private val model: EditBookingViewModel
) : (Exception) -> Unit {
    override fun invoke(it: Exception) {
        model._screenState.value = EditBookingViewModel.ScreenState.HideLoading

        Timber.d("Error collecting device data")
    }
}
