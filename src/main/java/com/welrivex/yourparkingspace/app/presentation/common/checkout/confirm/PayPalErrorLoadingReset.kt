/*
 * Error callback that sets the view model's loading flag to false directly and ignores the
 * exception.
 */
package com.welrivex.yourparkingspace.app.presentation.common.checkout.confirm

private class PayPalErrorLoadingReset(
    private val model: ConfirmAndPayViewModel
) : (Exception) -> Unit {

    override fun invoke(it: Exception) {
        model._loading.value = false
    }
}
