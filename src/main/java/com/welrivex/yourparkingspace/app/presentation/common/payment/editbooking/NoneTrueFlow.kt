package com.welrivex.yourparkingspace.app.presentation.common.payment.editbooking

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine

// Emits true only while none of the combined flows holds true
internal class NoneTrueFlow(vararg val flows: Flow<Boolean>) : Flow<Boolean> {
    /**
     * Waits for a first value from every flow, like AnyTrueFlow, and emits the negation of "any
     * true".
     */
    override suspend fun collect(collector: FlowCollector<Boolean>): Unit = combine(*flows) {
            booleans -> booleans.all { !it }
    }.collect(collector)
}
