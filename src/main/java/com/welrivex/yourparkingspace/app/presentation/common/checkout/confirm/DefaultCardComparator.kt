package com.welrivex.yourparkingspace.app.presentation.common.checkout.confirm

import com.welrivex.yourparkingspace.domain.payments.PaymentMethod

internal class DefaultCardComparator : Comparator<PaymentMethod.PayByCard> {
    // Descending on the default flag, so the default card comes first
    override fun compare(o1: PaymentMethod.PayByCard, o2: PaymentMethod.PayByCard): Int {
        // compareValues ranks false below true, so swapping o2 and o1 ranks true first.
        return compareValues(o2.card.default, o1.card.default)
    }
}
