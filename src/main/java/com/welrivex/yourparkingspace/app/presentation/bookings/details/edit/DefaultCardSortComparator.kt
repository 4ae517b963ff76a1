package com.welrivex.yourparkingspace.app.presentation.bookings.details.edit

import com.welrivex.yourparkingspace.domain.payments.PaymentMethod

/**
 * Orders card payment methods so that the default card comes first.
 */
class DefaultCardSortComparator : Comparator<Any> {
    /**
     * Swapped arguments put default cards first; a non-card element throws ClassCastException.
     */
    override fun compare(first: Any, second: Any): Int =
        compareValues((second as PaymentMethod.PayByCard).card.`default`, (first as PaymentMethod.PayByCard).card.`default`)

}
