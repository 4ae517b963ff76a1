/*
 * Finishes a PayPal payment with the success nonce under the "braintree" method. When editing, it
 * updates the existing booking. Otherwise it books the space and also passes the received string.
 */
package com.welrivex.yourparkingspace.app.presentation.common.payment

import com.welrivex.yourparkingspace.data.payments.braintree.BraintreeProvider

class PaypalResultCallback(
    private val model: ConfirmPayViewModel,
    private val fragment: ConfirmPayFragment,
    private val success: BraintreeProvider.PayPalSuccess
) : (String) -> Unit {

    override fun invoke(it: String) {
        if (model.isEditing) {
            model.updateBookingWithToken(fragment, "braintree", success.nonce)
        } else {
            model.bookSpaceWithToken(fragment, "braintree", success.nonce, it)
        }
    }

}
