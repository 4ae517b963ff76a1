/*
 * Picks the checkout payment method: a non-null current choice is kept, otherwise the first Google
 * Pay entry, then the first default card, then the first entry, or null when the list is empty.
 */
package com.welrivex.yourparkingspace.app.presentation.common.checkout.confirm

import com.welrivex.yourparkingspace.domain.payments.PaymentMethod

internal fun selectDefaultPaymentMethod(
    methods: List<PaymentMethod>,
    method: PaymentMethod?
): PaymentMethod? {
    // A previously selected payment method is kept
    if (method != null) {
        return method
    }

    return methods.firstOrNull { it is PaymentMethod.GooglePay }
        ?: methods.firstOrNull { it is PaymentMethod.PayByCard && it.card?.default == true }
        ?: methods.firstOrNull()
}
