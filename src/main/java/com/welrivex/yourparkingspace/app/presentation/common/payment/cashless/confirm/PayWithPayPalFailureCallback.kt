/*
 * Returns a failure callback that ignores the exception and emits false to _loading from a
 * viewModelScope coroutine.
 */
package com.welrivex.yourparkingspace.app.presentation.common.payment.cashless.confirm

import androidx.lifecycle.viewModelScope

import kotlinx.coroutines.launch

private fun ConfirmAndPayViewModel.payWithPayPalFailureCallback(): (Exception) -> Unit = {
    viewModelScope.launch {
        _loading.emit(false)
    }
}
