/*
 * Accepts device data through a String callback and starts a Braintree payment with it.
 */
package com.welrivex.yourparkingspace.app.presentation.common.checkout.confirm

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import unnamed.QuoteUseCase

class DeviceDataCallback(private val viewModel: ConfirmAndPayViewModel,
                         private val fragment: Fragment,
                         private val request: QuoteUseCase.PaymentRequest
) : (String) -> Unit {
    override fun invoke(deviceData: String) {
        // The call returns at once; the payment runs on ioDispatcher and is cancelled along with
        // the view model's scope.
        viewModel.viewModelScope.launch(viewModel.ioDispatcher) {
            BraintreePaymentCoroutine(viewModel, fragment, request, deviceData).invoke()
        }
    }
}
