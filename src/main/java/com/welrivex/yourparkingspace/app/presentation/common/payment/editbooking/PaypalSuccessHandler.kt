/*
 * Completes a PayPal payment with the provider's nonce: an edit updates the booking, otherwise a
 * new booking is made. Only the new-booking path forwards the received string.
 */
package com.welrivex.yourparkingspace.app.presentation.common.payment.editbooking

import com.welrivex.yourparkingspace.data.payments.braintree.BraintreeProvider

private class PaypalSuccessHandler(
    private val model: EditBookingViewModel,
    private val fragment: EditBookingFragment,
    private val success: BraintreeProvider.PayPalSuccess
) : (String) -> Unit {
    override fun invoke(it: String) {
        if (model.isEditing()) {
            model.updateBookingWithToken(fragment, "braintree", success.nonce)
        } else {
            model.bookSpaceWithToken(fragment, "braintree", success.nonce, it)
        }
    }
}
