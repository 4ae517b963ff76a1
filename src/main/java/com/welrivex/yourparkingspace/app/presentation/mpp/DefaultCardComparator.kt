package com.welrivex.yourparkingspace.app.presentation.mpp

import com.welrivex.yourparkingspace.domain.payments.PaymentMethod

/** Sorts cards so the default card comes first. */
internal class DefaultCardComparator : Comparator<PaymentMethod> {
    /**
     * Arguments are swapped so true sorts before false; any non-card method throws
     * ClassCastException.
     */
    override fun compare(o1: PaymentMethod, o2: PaymentMethod): Int =
        (o2 as PaymentMethod.PayByCard).card.default.compareTo((o1 as PaymentMethod.PayByCard).card.default)
}
