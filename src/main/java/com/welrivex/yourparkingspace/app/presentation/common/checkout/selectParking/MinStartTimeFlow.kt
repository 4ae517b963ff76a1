package com.welrivex.yourparkingspace.app.presentation.common.checkout.selectParking

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector

/**
 * Never completes, so collection ends only when the collecting coroutine is cancelled.
 */
internal class MinStartTimeFlow(
    private val firstInterval: Long,
    private val interval: Long,
) {
    // Emits the current time right away, again after firstInterval, then every interval
    suspend operator fun invoke(collector: FlowCollector<Long>) {
        collector.emit(System.currentTimeMillis())
        delay(firstInterval)
        while (true) {
            collector.emit(System.currentTimeMillis())
            delay(interval)
        }
    }
}
