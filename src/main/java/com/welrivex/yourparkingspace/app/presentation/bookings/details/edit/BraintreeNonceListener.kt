package com.welrivex.yourparkingspace.app.presentation.bookings.details.edit

import unnamed.PaymentOutcome

/**
 * Receives the collected device data (not used) and updates the booking with the Braintree token.
 */
class BraintreeNonceListener(
    private val viewModel: EditBookingViewModel,
    private val fragment: EditBookingFragment,
    private val outcome: PaymentOutcome.Tokenized
) : (String) -> Unit {
    /**
     * The token comes from the outcome captured at construction, not from the callback argument.
     */
    override fun invoke(it: String) {
        viewModel.updateBookingWithTokenStatic(fragment, "braintree", outcome.token)
    }
}
