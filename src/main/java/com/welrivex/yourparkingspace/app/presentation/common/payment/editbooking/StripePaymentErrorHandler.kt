/*
 * On any payment failure, logs and switches the edit-booking screen to the generic create-booking
 * error, ignoring the throwable's details.
 */
package com.welrivex.yourparkingspace.app.presentation.common.payment.editbooking

import timber.log.Timber

class StripePaymentErrorHandler(
    private val model: EditBookingViewModel
) : Function1<Throwable, Unit> {
    override fun invoke(it: Throwable) {
        Timber.d("Booking failed")
        model._screenState.value = EditBookingViewModel.ScreenState.Error(
            EditBookingViewModel.CreateBookingError
        )
    }
}
