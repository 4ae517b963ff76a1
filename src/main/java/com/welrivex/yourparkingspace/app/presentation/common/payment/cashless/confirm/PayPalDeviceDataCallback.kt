/*
 * Builds the callback that receives PayPal device data and then books the space with it and the
 * earlier PayPal result. The booking runs in viewModelScope, so it is cancelled if the view model
 * is cleared.
 */
package com.welrivex.yourparkingspace.app.presentation.common.payment.cashless.confirm

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewModelScope

import com.welrivex.yourparkingspace.data.payments.braintree.BraintreeProvider

import kotlinx.coroutines.launch

private fun ConfirmAndPayViewModel.payPalDeviceDataCallback(
    fragment: Fragment,
    payPalSuccess: BraintreeProvider.PayPalSuccess,
): (String) -> Unit = { deviceData ->
    viewModelScope.launch {
        bookSpaceWithPayPal(fragment, payPalSuccess, deviceData)
    }
}
