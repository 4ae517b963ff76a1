package com.welrivex.yourparkingspace.app.presentation.mpp

import com.welrivex.yourparkingspace.domain.payments.PaymentMethod

/** Resolves which payment method to use by priority (selected > GooglePay > default card > first). */
internal class SelectedPaymentMethodResolver {
    fun resolve(
        paymentMethods: List<PaymentMethod>,
        selectedPaymentMethod: PaymentMethod?,
    ): PaymentMethod? {
        // An explicit selection wins even if absent from the list; no selection and an empty list
        // gives null.
        return selectedPaymentMethod
            ?: paymentMethods.find { it is PaymentMethod.GooglePay }
            ?: paymentMethods.find { it is PaymentMethod.PayByCard && it.card?.default == true }
            ?: paymentMethods.firstOrNull()
    }
}
