package com.welrivex.yourparkingspace.app.presentation.common.checkout.selectParking

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import unnamed.TimeProvider

/**
 * Never completes, so collection ends only when the collecting coroutine is cancelled.
 */
private class MinStartTimeFlow(
    private val firstInterval: Long,
    private val interval: Long,
) {
    // Emits the current time right away, again after firstInterval, then every interval
    suspend operator fun invoke(collector: FlowCollector<Long>) {
        collector.emit(TimeProvider.currentTimeMillis())
        delay(firstInterval)
        while (true) {
            collector.emit(TimeProvider.currentTimeMillis())
            delay(interval)
        }
    }
}
