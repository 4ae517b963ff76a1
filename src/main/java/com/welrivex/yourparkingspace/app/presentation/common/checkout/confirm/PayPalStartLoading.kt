/*
 * Error callback that ignores the exception and launches a coroutine in the view model scope to
 * emit false on the loading flow.
 */
package com.welrivex.yourparkingspace.app.presentation.common.checkout.confirm

import androidx.lifecycle.viewModelScope

import kotlinx.coroutines.launch

private class PayPalStartLoading(
    private val model: ConfirmAndPayViewModel
): (Exception) -> Unit {

    override fun invoke(it: Exception) {
        model.viewModelScope.launch {
            model._loading.emit(false)
        }
    }
}
