/*
 * Orders card brands by ascending renderingOrder, using compareValues for the negative, zero or
 * positive result.
 */
package com.stripe.android.model

class `CardBrand$special$$inlined$sortedBy$1`<T : CardBrand> : Comparator<T> {

    override fun compare(
        cardBrand1: T,
        cardBrand2: T
    ): Int = compareValues(cardBrand1.renderingOrder, cardBrand2.renderingOrder)
}
