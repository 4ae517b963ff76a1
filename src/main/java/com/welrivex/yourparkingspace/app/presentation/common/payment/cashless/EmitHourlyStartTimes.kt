package com.welrivex.yourparkingspace.app.presentation.common.payment.cashless

import com.welrivex.yourparkingspace.app.presentation.common.payment.helper.BookingHelper
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector

/**
 * Emits the start times for hourly cashless bookings
 *
 * @param initialDelay Delay after the first emission before emitting again
 * @param interval How often to emit a new hourly cashless start time
 */
private suspend fun FlowCollector<Long>.emitHourlyStartTimes(
    initialDelay: Long,
    interval: Long,
) {
    // Emit immediately
    emit(BookingHelper.getDefaultHourlyStartTime())

    // Delay then emit new start times
    delay(initialDelay)

    // This never returns on its own. It ends only when the collecting coroutine is cancelled at an
    // emit or delay.
    while (true) {
        emit(BookingHelper.getDefaultHourlyStartTime())

        delay(interval)
    }
}
