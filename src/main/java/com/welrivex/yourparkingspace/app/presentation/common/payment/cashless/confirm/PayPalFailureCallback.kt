/*
 * Returns a failure callback that ignores the exception and clears loading.
 */
package com.welrivex.yourparkingspace.app.presentation.common.payment.cashless.confirm

private fun ConfirmAndPayViewModel.payPalFailureCallback(): (Exception) -> Unit = {
    _loading.value = false
}
