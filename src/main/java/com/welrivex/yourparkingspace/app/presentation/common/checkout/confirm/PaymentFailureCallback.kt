/*
 * Clears the loading flag synchronously on the calling thread by setting its value; the exception
 * is ignored.
 */
package com.welrivex.yourparkingspace.app.presentation.common.checkout.confirm

class PaymentFailureCallback(private val viewModel: ConfirmAndPayViewModel) : (Exception) -> Unit {
    override fun invoke(exception: Exception) = onFailure(exception)


    fun onFailure(it: Exception) { viewModel.loading.value = false }
}
