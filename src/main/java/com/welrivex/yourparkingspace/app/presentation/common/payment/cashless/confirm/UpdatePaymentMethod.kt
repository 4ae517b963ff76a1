/*
 * Maps a stored payment option to the matching PaymentMethod and emits it as the selected method.
 */
package com.welrivex.yourparkingspace.app.presentation.common.payment.cashless.confirm

import com.welrivex.yourparkingspace.domain.common.PaymentOption
import com.welrivex.yourparkingspace.domain.payments.PaymentMethod
import com.welrivex.yourparkingspace.domain.payments.PaymentType

private suspend fun ConfirmAndPayViewModel.updatePaymentMethod(
    option: PaymentOption
) {
    option
        .type
        .let { type ->
            when (type) {
                // A CARD option that has no card gives null, and that null is still emitted as the
                // selected method.
                PaymentType.CARD -> option
                    .card
                    ?.let { card -> PaymentMethod.PayByCard(card) }
                PaymentType.GOOGLE_PAY -> PaymentMethod.GooglePay
                PaymentType.PAYPAL -> PaymentMethod.PayPal
                PaymentType.NO_PAYMENT -> PaymentMethod.NoPayment
            }
        }
        .also { method ->
            _selectedPaymentMethod.emit(method)
        }
}
