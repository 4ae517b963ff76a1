/*
 * Reports whether the list of parking sessions has at least one session whose price is still
 * loading, so an empty list gives false.
 */
package com.welrivex.yourparkingspace.app.presentation.common.payment.editbooking

import androidx.arch.core.util.Function
import com.welrivex.yourparkingspace.app.presentation.common.payment.editbooking.EditBookingViewModel.ParkingSession

internal class HasPriceLoadingMapper : Function<List<ParkingSession>, Boolean> {
    override fun apply(input: List<ParkingSession>): Boolean =
        input.isNotEmpty() && input.any { it.priceLoading }
}
