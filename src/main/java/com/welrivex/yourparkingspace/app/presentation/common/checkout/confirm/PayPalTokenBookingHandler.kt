/*
 * Takes device data as a string and launches a booking in the view model scope, using the captured
 * PayPal nonce and "braintree" as the provider. Because the nonce is fixed at construction, each
 * instance books with the one PayPal result it was given.
 */
package com.welrivex.yourparkingspace.app.presentation.common.checkout.confirm

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewModelScope

import com.welrivex.yourparkingspace.data.payments.braintree.BraintreeProvider

import kotlinx.coroutines.launch

private class PayPalTokenBookingHandler(
    private val model: ConfirmAndPayViewModel,
    private val fragment: Fragment,
    private val payPalSuccess: BraintreeProvider.PayPalSuccess

) : (String) -> Unit {

    override fun invoke(deviceData: String) {
        model.viewModelScope.launch {
            model.bookSpaceWithToken(
                fragment,
                "braintree",
                payPalSuccess.nonce,
                deviceData
            )
        }
    }
}
