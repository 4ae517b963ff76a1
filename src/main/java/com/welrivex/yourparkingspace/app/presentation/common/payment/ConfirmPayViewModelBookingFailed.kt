/*
 * Handles a failed booking by logging it and switching the model's screen state to the generic
 * create-booking error.
 */
package com.welrivex.yourparkingspace.app.presentation.common.payment

import timber.log.Timber

class ConfirmPayViewModelBookingFailed(
  private val model: ConfirmPayViewModel,
) : (Throwable) -> Unit {
  override fun invoke(p1: Throwable) = with(model) {
    Timber.d("Booking failed")
    _screenState.value = ConfirmPayViewModel.ScreenState.Error(ConfirmPayViewModel.CreateBookingError)
  }
}
