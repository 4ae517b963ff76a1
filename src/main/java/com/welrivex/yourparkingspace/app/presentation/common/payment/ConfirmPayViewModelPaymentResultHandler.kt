/*
 * Turns a purchase result into the model's next step: a successful, non-empty booking list goes to
 * onBookingSuccess, while an empty list or an error sets an error screen state.
 */
package com.welrivex.yourparkingspace.app.presentation.common.payment

import com.welrivex.yourparkingspace.auth.domain.models.ErrorWithMessage
import com.welrivex.yourparkingspace.auth.domain.models.Result
import com.welrivex.yourparkingspace.domain.models.PurchaseResponse

import timber.log.Timber

class ConfirmPayViewModelPaymentResultHandler(
  private val model: ConfirmPayViewModel,
) : (Result<PurchaseResponse>) -> Unit {
  override fun invoke(p1: Result<PurchaseResponse>): Unit = with(model) {
    when (p1) {
      is Result.Success -> {
        // An empty data list is treated as a failure; first() in the log line would throw on it.
        if (p1.value.data.isNotEmpty()) {
          Timber.d("Booking confirmed, ID = ${p1.value.data.first().id}")
          onBookingSuccess(p1.value.data)
        } else {
          _screenState.value = ConfirmPayViewModel.ScreenState.Error(ConfirmPayViewModel.CreateBookingError)
        }
      }
      is Result.Error -> {
        // Only errors carrying a message are shown as they are; any other error type falls back to
        // the generic booking error.
        if (p1.type is ErrorWithMessage) {
          _screenState.value = ConfirmPayViewModel.ScreenState.Error(p1.type)
        } else {
          _screenState.value = ConfirmPayViewModel.ScreenState.Error(ConfirmPayViewModel.CreateBookingError)
        }
      }
    }
  }
}
