/*
 * Reduces a list of parking sessions to true if any is still loading its price; an empty list
 * gives false.
 */
package com.welrivex.yourparkingspace.app.presentation.common.payment

import androidx.arch.core.util.Function

class AnyPriceLoadingMapper<I, O> : Function<Any?, Any?> {
    override fun apply(input: Any?): Any {
        val sessions = input as List<ConfirmPayViewModel.ParkingSession>
        return sessions.isNotEmpty() && sessions.any { it.priceLoading }
    }
}
