/*
 * Sorts PayByCard payment methods so a default card comes before the other cards. Its arguments
 * are compared in reverse order, so true sorts ahead of false.
 */
package com.welrivex.yourparkingspace.app.presentation.common.payment.editbooking

import com.welrivex.yourparkingspace.domain.payments.PaymentMethod

// Orders the default card first
internal class PaymentCardDefaultComparator<T> : Comparator<T> {
    /**
     * Each value is cast to PaymentMethod.PayByCard, so any other element throws
     * ClassCastException.
     */
    override fun compare(firstValue: T, secondValue: T): Int =
        compareValues((secondValue as PaymentMethod.PayByCard).card.default, (firstValue as PaymentMethod.PayByCard).card.default)
}
