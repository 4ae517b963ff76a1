/*
 * Sorts card payment methods so that default cards come before non-default ones.
 */
package com.welrivex.yourparkingspace.app.presentation.bookings.details.edit

import com.welrivex.yourparkingspace.domain.payments.PaymentMethod

import kotlin.comparisons.compareValues

// Orders default cards first.
private class PaymentMethodCardDefaultComparator : Comparator<PaymentMethod> {
    override fun compare(left: PaymentMethod, right: PaymentMethod): Int {
        // Both arguments must be PayByCard, or the cast throws. The order is reversed, so a
        // non-default left and a default right gives compareValues(true, false) > 0.
        return compareValues((right as PaymentMethod.PayByCard).card.default, (left as PaymentMethod.PayByCard).card.default)
    }
}
