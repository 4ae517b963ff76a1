package com.welrivex.yourparkingspace.app.presentation.bookings.details.edit

import com.welrivex.yourparkingspace.domain.payments.PaymentMethod

/**
 * Orders card payment methods so that the default card comes first.
 */
class DefaultCardFirstComparator :
	Comparator<Any> {
	override fun compare(first: Any, second: Any): Int {
		// Swapped arguments sort descending, so a default card precedes a non-default one.
		return compareValues((second as PaymentMethod.PayByCard).card.default, (first as PaymentMethod.PayByCard).card.default)
	}
}
