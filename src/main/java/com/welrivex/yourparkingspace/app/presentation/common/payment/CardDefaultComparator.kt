/*
 * Compares two items as card payment methods using only each card's default flag.
 */
package com.welrivex.yourparkingspace.app.presentation.common.payment

import com.welrivex.yourparkingspace.domain.payments.PaymentMethod
import java.util.Comparator

// Orders the default card first.
class CardDefaultComparator<T> : Comparator<T> {
    override fun compare(o1: T, o2: T): Int {
        // The swapped arguments make true sort before false.
        return compareValues((o2 as PaymentMethod.PayByCard).card.default, (o1 as PaymentMethod.PayByCard).card.default)
    }
}
