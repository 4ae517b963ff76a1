/*
 * Answers a PayPal failure by clearing the loading flag in a coroutine on the view model's scope;
 * the exception itself is ignored.
 */
package com.welrivex.yourparkingspace.app.presentation.common.checkout.confirm

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class PayPalFailureCallback(private val viewModel: ConfirmAndPayViewModel) : (Exception) -> Unit {
    override fun invoke(exception: Exception) =  onFailure(exception)


    fun onFailure(it: Exception) {
        viewModel.viewModelScope.launch(viewModel.ioDispatcher) {
            ResetLoadingCoroutine(viewModel).invoke()
        }
    }

}
