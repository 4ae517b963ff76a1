/*
 * Comparator for card payment methods that ranks them by each card's default flag.
 */
package com.welrivex.yourparkingspace.app.presentation.common.checkout.confirm

import com.welrivex.yourparkingspace.domain.payments.PaymentMethod

import kotlin.comparisons.compareValues

// Orders default cards before the others.
internal class PaymentMethodComparator : Comparator<PaymentMethod.PayByCard> {

    /**
     * The arguments are swapped to reverse Boolean order: a default card (true) against a
     * non-default one gives compareValues(false, true), which is negative.
     */
    override fun compare(first: PaymentMethod.PayByCard, second: PaymentMethod.PayByCard) =
        compareValues(second.card.default, first.card.default)
}
