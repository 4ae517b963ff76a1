/*
 * Turns a PayPal success into a booking update by asking the view model to update the booking with
 * the "braintree" method and a nonce.
 */
package com.welrivex.yourparkingspace.app.presentation.bookings.details.edit

import com.welrivex.yourparkingspace.data.payments.braintree.BraintreeProvider

private class PaypalNonceUpdateCallback(
    private val model: EditBookingViewModel,
    private val fragment: EditBookingFragment,
    private val payPalSuccess: BraintreeProvider.PayPalSuccess
) : (String) -> Unit {
    /**
     * The nonce comes from payPalSuccess, captured at construction, not from the invoked string.
     */
    override fun invoke(it: String) = model.updateBookingWithToken(
        fragment,
        "braintree",
        payPalSuccess.nonce
    )
}
