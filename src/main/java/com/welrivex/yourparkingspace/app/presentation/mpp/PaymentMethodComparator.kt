/*
 * Sorts card payment methods by their default flag in descending order.
 */
package com.welrivex.yourparkingspace.app.presentation.mpp

import com.welrivex.yourparkingspace.domain.payments.PaymentMethod

import java.util.Comparator

class PaymentMethodComparator<T> : Comparator<PaymentMethod> {

    // Orders the default card first
    override fun compare(first: PaymentMethod, second: PaymentMethod): Int {
        // The arguments are swapped to reverse Boolean order: if first is the default and second
        // is not, compareValues(false, true) is negative, so first sorts ahead.
        return compareValues(
            (second as PaymentMethod.PayByCard).card.default,
            (first as PaymentMethod.PayByCard).card.default
        )
    }
}
