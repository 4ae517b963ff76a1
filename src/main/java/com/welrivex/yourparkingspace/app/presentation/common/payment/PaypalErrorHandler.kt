/*
 * Handles an Exception by setting the screen state to HideLoading and logging a debug message,
 * without using the exception.
 */
package com.welrivex.yourparkingspace.app.presentation.common.payment

import timber.log.Timber

class PaypalErrorHandler(
    private val model: ConfirmPayViewModel
) : (Exception) -> Unit {

    override fun invoke(it: Exception) {
        model._screenState.value = ConfirmPayViewModel.ScreenState.HideLoading

        Timber.d("Error collecting device data")
    }

}
