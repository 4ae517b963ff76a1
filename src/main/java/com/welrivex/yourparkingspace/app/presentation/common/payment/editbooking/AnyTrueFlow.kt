package com.welrivex.yourparkingspace.app.presentation.common.payment.editbooking

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine

// Emits true while at least one of the combined flows holds true
internal class AnyTrueFlow(vararg val flows: Flow<Boolean>) : Flow<Boolean> {
    /**
     * Nothing is emitted until every flow has produced a value, and each later value recomputes
     * the result.
     */
    override suspend fun collect(collector: FlowCollector<Boolean>): Unit = combine(*flows) {
            booleans -> booleans.any { it }
    }.collect(collector)
}
