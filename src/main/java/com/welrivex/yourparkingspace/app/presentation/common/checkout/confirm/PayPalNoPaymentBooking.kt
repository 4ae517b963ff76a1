/*
 * Wraps a suspend call that books the space through the view model without taking any payment.
 */
package com.welrivex.yourparkingspace.app.presentation.common.checkout.confirm

import androidx.fragment.app.Fragment

private class PayPalNoPaymentBooking(
    private val model: ConfirmAndPayViewModel,
    private val fragment: Fragment,
) {

    suspend fun execute() {
        model.bookSpaceNoPayment(fragment)
    }
}
